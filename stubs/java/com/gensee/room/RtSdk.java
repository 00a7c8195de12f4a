/*
 * Imitates the room requests of one client without any remote service: each request changes a
 * shared in-process room and answers through the owner's hooks and the callbacks set here, posted
 * to the main thread, and never over a network as the SDK does. A member joins by running the
 * launch-code setup, then entering the room. Later requests act only while it holds both a room
 * and its own user. Mic, camera and screen share change only flags and notices, never media. Red
 * packets and rewards never move money, so creation, grabs and payments do not complete.
 */
package com.gensee.room;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.gensee.as.AsEventImpl;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IHongbaoCallBack;
import com.gensee.callback.IMedalPraiseCallback;
import com.gensee.callback.IQACallback;
import com.gensee.callback.ITipInfoCallBack;
import com.gensee.callback.IVoteCallBack;
import com.gensee.common.RTSharedPref;
import com.gensee.common.RoleType;
import com.gensee.common.ServiceType;
import com.gensee.doc.DocEventImpl;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.Reward;
import com.gensee.entity.qa.RtQaMsg;
import com.gensee.eventbu.EventbuSDK;
import com.gensee.holder.qa.impl.QaMsgQueue;
import com.gensee.hongbao.GrabInfo;
import com.gensee.hongbao.HongbaoInfo;
import com.gensee.hongbao.TipInfo;
import com.gensee.hongbao.UserGrabInfo;
import com.gensee.praise.PraiseInfo;
import com.gensee.praise.PraiseUserInfo;
import com.gensee.routine.IDCInfo;
import com.gensee.routine.LiveodItem;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.util.ResourceUtil;
import com.gensee.view.ILocalVideoView;

import com.gensee.user.UserManager;
import com.gensee.vote.Vote;
import com.gensee.vote.VoteAnswer;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Gensee SDK room requests of one client. Each request changes the in-process
 * {@link LocalRoom} and the room answers through the owner's hooks and the callbacks set here,
 * on the main thread. There is no audio or video: opening the mic or camera only reports it open.
 */
public class RtSdk {
    /** Join result codes passed to onRoomJoin. */
    public static final int JOIN_OK = 0;
    public static final int JOIN_ERR_PARAM = 5;
    public static final int JOIN_ERR_PWD = 6;

    final RtSimpleImpl owner;
    private final DocEventImpl docModule = new DocEventImpl();
    private final AsEventImpl asEvent = new AsEventImpl(this);
    private volatile LocalRoom room;
    private volatile UserInfo self;
    private LaunchCode launch;
    volatile IChatCallBack chatCallback;
    volatile IQACallback qaCallback;
    volatile IVoteCallBack voteCallback;
    volatile IHongbaoCallBack hongbaoCallback;
    volatile ITipInfoCallBack tipCallback;
    volatile IMedalPraiseCallback medalPraiseCallback;
    volatile EventbuSDK eventbu;
    private Object docCallback;
    private ILocalVideoView localVideoView;
    private volatile boolean micOpen;
    private volatile boolean cameraOpen;
    private boolean hardwareDecode;
    private boolean asHardEncode;
    private String curIdc = "local";

    RtSdk(RtSimpleImpl owner) {
        this.owner = owner;
    }

    public UserInfo getSelf() {
        return self;
    }

    AsEventImpl getAsEvent() {
        return asEvent;
    }

    private void ret(final OnTaskRet ret, final boolean ok, final int id, final String desc) {
        if (ret != null) {
            LocalRoom.post(new Runnable() {
                @Override
                public void run() {
                    ret.onTaskRet(ok, id, desc);
                }
            });
        }
    }

    /** Runs on the main thread, where the room delivers its events. */
    public static void postMain(Runnable r) {
        LocalRoom.post(r);
    }

    /** Records this member's subjective answer; false when not in a room. */
    public boolean recordVote(Vote vote) {
        LocalRoom r = room;
        UserInfo me = self;
        if (r == null || me == null || vote == null) {
            return false;
        }
        r.answerVote(me, vote);
        return true;
    }

    /**
     * Submits this member's choices in a vote group (the answers marked chosen); the room keeps
     * them and the member's vote callback gets onVoteSubmit. Fails when not in a room.
     */
    public void voteSubmit(final VoteGroup voteGroup, OnTaskRet ret) {
        LocalRoom r = room;
        UserInfo me = self;
        if (r == null || me == null || voteGroup == null) {
            ret(ret, false, -1, "not joined");
            return;
        }
        List<String> chosen = new ArrayList<>();
        for (VoteQuestion q : voteGroup.getM_questions()) {
            for (VoteAnswer a : q.getM_answers()) {
                if (a.isM_bChoose()) {
                    chosen.add(a.getM_strId());
                }
            }
        }
        r.answerVoteGroup(me, voteGroup.getM_strId(), chosen);
        ret(ret, true, 0, "");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                if (voteCallback != null) {
                    voteCallback.onVoteSubmit(voteGroup);
                }
            }
        });
    }

    /** Records this member's understand answer (1 yes, 0 no); false when not in a room. */
    public boolean recordUnderstand(String understandId, int confirm) {
        LocalRoom r = room;
        UserInfo me = self;
        if (r == null || me == null) {
            return false;
        }
        r.answerUnderstand(me, understandId, confirm);
        return true;
    }

    private interface Each {
        void run(RtSdk member);
    }

    /** Runs the action for every member of the room on the main thread. */
    private void toAll(final Each each) {
        LocalRoom r = room;
        if (r == null) {
            return;
        }
        for (final RtSdk m : r.members) {
            LocalRoom.post(new Runnable() {
                @Override
                public void run() {
                    each.run(m);
                }
            });
        }
    }

    private boolean joined() {
        return room != null && self != null;
    }

    // ---- join and leave ----

    /** Sends the room settings for the join, then onInit; a launch code that names no room fails. */
    void initJoin(final LaunchCode code) {
        RTRoom.getIns().attach(this);
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                if (code == null) {
                    owner.onInit(false);
                    return;
                }
                launch = code;
                ResourceUtil.getIns().setContext(owner.onGetContext());
                setting("training.user.my.role", code.role);
                setting("client.training.type", code.serviceType == ServiceType.TRAINING ? 1 : 0);
                setting("training.user.my.name", code.nickName);
                setting("url.for.preview.of.webplayer", code.serviceType == ServiceType.TRAINING
                        ? "http://" + code.domain + "/training/site/s/" + code.number
                        : "http://" + code.domain + "/webcast/site/entry/join-" + code.number);
                LocalRoom r = LocalRoom.find(code.domain, code.number);
                if (r != null) {
                    synchronized (r) {
                        for (java.util.Map.Entry<String, Integer> e : r.settings.entrySet()) {
                            setting(e.getKey(), e.getValue());
                        }
                    }
                }
                owner.onInit(true);
            }
        });
    }

    void setting(String key, int value) {
        RTSharedPref.store(key, value);
        owner.onSettingSet(key, value);
    }

    private void setting(String key, String value) {
        RTSharedPref.store(key, value);
        owner.onSettingSet(key, value);
    }

    /** Enters the room of the launch code as a member with its nickname and role. */
    void enterRoom() {
        final LaunchCode code = launch;
        if (code == null) {
            return;
        }
        if (joined()) {
            leaveRoom();
        }
        final LocalRoom r = LocalRoom.get(code.domain, code.number, code.serviceType);
        if (!r.checkPwd(code.joinPwd)) {
            LocalRoom.post(new Runnable() {
                @Override
                public void run() {
                    owner.onRoomJoin(JOIN_ERR_PWD, null, false);
                }
            });
            return;
        }
        if (code.subject.length() > 0) {
            r.subject = code.subject;
        }
        final UserInfo me = r.addMember(this, code.nickName, code.role);
        room = r;
        self = me;
        UserManager.getIns().setSource(new UserManager.UserSource() {
            @Override
            public List<UserInfo> users() {
                LocalRoom current = room;
                return current == null ? new ArrayList<UserInfo>() : current.getUsers();
            }

            @Override
            public UserInfo self() {
                return self;
            }
        });
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                setting("training.class.name", r.getSubject());
                owner.onRoomJoin(JOIN_OK, me, false);
                for (UserInfo u : r.getUsers()) {
                    owner.onRoomUserJoin(u);
                }
                owner.onAudioJoinConfirm(true);
                owner.onAudioMicAvailable(true);
                owner.onVideoJoinConfirm(true);
                owner.onChatMode(r.chatMode);
                if (r.publishState != State.S_STOPPED) {
                    owner.onRoomPublish(r.publishState);
                }
                if (r.recordState != State.S_STOPPED) {
                    owner.onRoomRecord(r.recordState);
                }
                synchronized (r) {
                    for (java.util.Map.Entry<String, Long> e : r.roomData.entrySet()) {
                        owner.onRoomData(e.getKey(), e.getValue());
                    }
                }
                if (chatCallback != null) {
                    chatCallback.onChatJoinConfirm(true);
                    chatCallback.onChatEnable(true);
                }
                if (qaCallback != null) {
                    qaCallback.onQaJoinConfirm(true);
                }
                if (voteCallback != null) {
                    voteCallback.onVoteJoinConfirm(true);
                }
            }
        });
        tellJoin(r, me);
    }

    /** The host's console enters the room as a member under that name, without a client of its own. */
    void enterConsole(LocalRoom r, String name) {
        self = r.addMember(this, name, RoleType.HOST);
        room = r;
        tellJoin(r, self);
    }

    private void tellJoin(LocalRoom r, final UserInfo me) {
        for (final RtSdk m : r.members) {
            if (m != this) {
                LocalRoom.post(new Runnable() {
                    @Override
                    public void run() {
                        m.owner.onRoomUserJoin(me);
                    }
                });
            }
        }
    }

    /** Leaves the room (when in one) and always reports the release with code 0. */
    public void release(OnTaskRet ret) {
        leaveRoom();
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                owner.onRelease(0);
            }
        });
        ret(ret, true, 0, "");
    }

    /** Takes this member out of its room; the others are told. False when not in a room. */
    private boolean leaveRoom() {
        final LocalRoom r = room;
        final UserInfo me = self;
        if (r == null || me == null) {
            return false;
        }
        if (cameraOpen) {
            videoCloseCamera(null);
        }
        r.removeMember(this);
        r.hands.remove(Long.valueOf(me.getId()));
        room = null;
        self = null;
        micOpen = false;
        cameraOpen = false;
        for (final RtSdk m : r.members) {
            LocalRoom.post(new Runnable() {
                @Override
                public void run() {
                    m.owner.onRoomUserLeave(me);
                }
            });
        }
        return true;
    }

    // ---- callbacks ----

    public void setChatCallback(IChatCallBack callback) {
        chatCallback = callback;
    }

    public void setQACallback(IQACallback callback) {
        qaCallback = callback;
        QaMsgQueue.getIns().attach(this);
    }

    public void setVoteCallback(IVoteCallBack callback) {
        voteCallback = callback;
    }

    public void setHongbaoCallback(IHongbaoCallBack callback) {
        hongbaoCallback = callback;
    }

    public void setTipInfoCallback(ITipInfoCallBack callback) {
        tipCallback = callback;
    }

    /** Documents are not shared in this room; the callback is only kept. */
    public void setDocCallback(Object callback) {
        docCallback = callback;
    }

    public void setLocalVideoView(ILocalVideoView view) {
        localVideoView = view;
    }

    public void registerExtension(EventbuSDK sdk) {
        eventbu = sdk;
        if (sdk != null) {
            sdk.attach(this);
        }
    }

    public DocEventImpl getDocModule() {
        return docModule;
    }

    public UserInfo getUserById(long id) {
        LocalRoom r = room;
        return r == null ? null : r.findUser(id);
    }

    // ---- chat ----

    public int getChatMode() {
        LocalRoom r = room;
        return r == null ? 1 : r.chatMode;
    }

    public void setChatMode(final int mode) {
        LocalRoom r = room;
        if (r == null) {
            return;
        }
        r.chatMode = mode;
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                m.owner.onChatMode(mode);
            }
        });
    }

    /**
     * Sends to the whole room: the sender's task succeeds and every other member receives the
     * message on its chat callback. Refused while chat is off for attendees.
     */
    public void chatWithPublic(final ChatMsg msg, OnTaskRet ret) {
        if (!joined() || (room.chatMode == 0 && !self.IsHost())) {
            ret(ret, false, -1, "chat disabled");
            return;
        }
        stamp(msg);
        room.chats.add(msg);
        ret(ret, true, 0, "");
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                if (m != RtSdk.this && m.chatCallback != null) {
                    m.chatCallback.onChatMessage(msg);
                }
            }
        });
    }

    /** Sends to one member, who receives it on his chat callback. */
    public void chatWithPersion(final ChatMsg msg, OnTaskRet ret) {
        final RtSdk to = joined() ? room.findMember(msg.getReceiverId()) : null;
        if (to == null) {
            ret(ret, false, -1, "no such user");
            return;
        }
        stamp(msg);
        ret(ret, true, 0, "");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                if (to.chatCallback != null) {
                    to.chatCallback.onChatMessage(msg);
                }
            }
        });
    }

    private void stamp(ChatMsg msg) {
        msg.setSender(self.getName());
        msg.setSenderId(self.getId());
        msg.setSenderRole(self.getRole());
        msg.setTimeStamp(System.currentTimeMillis());
    }

    // ---- Q&A ----

    /** Asks a question: the room keeps it and every member's Q&A callback gets it. */
    public void qaAddQuestion(String text, OnTaskRet ret) {
        if (!joined()) {
            ret(ret, false, -1, "not joined");
            return;
        }
        RtQaMsg msg = new RtQaMsg(UUID.randomUUID().toString(), text, self.getId(), self.getName(), System.currentTimeMillis());
        synchronized (room) {
            room.questions.put(msg.getQuestionId(), msg);
        }
        ret(ret, true, 0, "");
        qaChanged(msg);
    }

    public void qaAddAnswer(String questionId, String content, OnTaskRet ret) {
        RtQaMsg msg = question(questionId);
        if (msg == null) {
            ret(ret, false, -1, "no such question");
            return;
        }
        msg.setAnswer(content, self.getName(), System.currentTimeMillis());
        ret(ret, true, 0, "");
        qaChanged(msg);
    }

    public void qaPublish(String questionId, boolean publish, OnTaskRet ret) {
        RtQaMsg msg = question(questionId);
        if (msg == null) {
            ret(ret, false, -1, "no such question");
            return;
        }
        msg.setPublished(publish);
        ret(ret, true, 0, "");
        qaChanged(msg);
    }

    /** Withdraws this member's own question: the room no longer holds it. */
    public void qaCancel(String questionId) {
        LocalRoom r = room;
        UserInfo me = self;
        if (r == null || me == null) {
            return;
        }
        synchronized (r) {
            RtQaMsg msg = r.questions.get(questionId);
            if (msg != null && msg.getQuestionOwnerId() == me.getId()) {
                r.questions.remove(questionId);
            }
        }
    }

    public void qaSetState(boolean isPublish, boolean isAnonymous, boolean isFree, OnTaskRet ret) {
        ret(ret, joined(), 0, "");
    }

    private RtQaMsg question(String id) {
        LocalRoom r = room;
        if (r == null || self == null) {
            return null;
        }
        synchronized (r) {
            return r.questions.get(id);
        }
    }

    private void qaChanged(final RtQaMsg msg) {
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                if (m.qaCallback != null) {
                    m.qaCallback.onQaMsg(msg);
                }
            }
        });
    }

    // ---- votes, cards, rush answer ----

    public void cardSubmit(int[] optionIds, OnTaskRet ret) {
        boolean ok = joined() && room.submitCard(this, optionIds);
        ret(ret, ok, 0, "");
    }

    public void responder(long ownerId, boolean bCancel, OnTaskRet ret) {
        if (!joined()) {
            ret(ret, false, -1, "not joined");
            return;
        }
        if (!bCancel) {
            room.respond(self, ownerId);
        }
        ret(ret, true, 0, "");
    }

    // ---- room state ----

    public void roomPublish(final byte state, OnTaskRet ret) {
        if (!joined()) {
            ret(ret, false, -1, "not joined");
            return;
        }
        room.setPublish(State.valueOf(state));
        ret(ret, true, 0, "");
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                m.owner.onRoomPublish(State.valueOf(state));
            }
        });
    }

    /** Answers the seconds the room has been live in the task id. */
    public void roomPublishTime(OnTaskRet ret) {
        LocalRoom r = room;
        ret(ret, r != null, r == null ? 0 : (int) r.publishSeconds(), "");
    }

    public void roomRecord(final byte state, OnTaskRet ret) {
        if (!joined()) {
            ret(ret, false, -1, "not joined");
            return;
        }
        room.recordState = State.valueOf(state);
        ret(ret, true, 0, "");
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                m.owner.onRoomRecord(State.valueOf(state));
            }
        });
    }

    public void roomSetData(final String key, final long value, OnTaskRet ret) {
        if (!joined()) {
            ret(ret, false, -1, "not joined");
            return;
        }
        synchronized (room) {
            room.roomData.put(key, value);
        }
        ret(ret, true, 0, "");
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                m.owner.onRoomData(key, value);
            }
        });
    }

    public void roomHandup(final String content, OnTaskRet ret) {
        if (!joined()) {
            ret(ret, false, -1, "not joined");
            return;
        }
        final long id = self.getId();
        if (!room.hands.contains(id)) {
            room.hands.add(id);
        }
        ret(ret, true, 0, "");
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                m.owner.onRoomHandup(id, content);
            }
        });
    }

    /** Lowers this member's hand. */
    public void roomHanddown(boolean bAll, OnTaskRet ret) {
        if (!joined()) {
            ret(ret, false, -1, "not joined");
            return;
        }
        final long id = self.getId();
        room.hands.remove(Long.valueOf(id));
        ret(ret, true, 0, "");
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                m.owner.onRoomHanddown(id);
            }
        });
    }

    public void roomNotifyBroadcastMsg(final String msg, boolean bSave, OnTaskRet ret) {
        if (!joined()) {
            ret(ret, false, -1, "not joined");
            return;
        }
        ret(ret, true, 0, "");
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                m.owner.onRoomBroadcastMsg(msg);
            }
        });
    }

    /** Starts a roll call of the given seconds; every member but the caller is asked. */
    public void roomRollcall(final int seconds, OnTaskRet ret) {
        if (!joined()) {
            ret(ret, false, -1, "not joined");
            return;
        }
        room.rollcallAcks.clear();
        ret(ret, true, 0, "");
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                if (m != RtSdk.this) {
                    m.owner.onRoomRollcall(seconds);
                }
            }
        });
    }

    public void roomRollcallAck(OnTaskRet ret) {
        if (!joined()) {
            ret(ret, false, -1, "not joined");
            return;
        }
        final long id = self.getId();
        if (!room.rollcallAcks.contains(id)) {
            room.rollcallAcks.add(id);
        }
        ret(ret, true, 0, "");
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                m.owner.onRoomRollcallAck(id);
            }
        });
    }

    public void roomSaveRollcallResult(OnTaskRet ret) {
        ret(ret, joined(), 0, "");
    }

    /** Makes the user the presenter; the former presenter loses the role. */
    public void roomGrantPresentor(long userId, OnTaskRet ret) {
        if (!joined() || room.findUser(userId) == null) {
            ret(ret, false, -1, "no such user");
            return;
        }
        for (RtSdk m : room.members) {
            final UserInfo u = m.getSelf();
            if (u == null) {
                continue;
            }
            int role = u.getId() == userId ? (u.getRole() | RoleType.PRESENTOR) : (u.getRole() & ~RoleType.PRESENTOR);
            if (role != u.getRole()) {
                u.setRole(role);
                toAll(new Each() {
                    @Override
                    public void run(RtSdk member) {
                        member.owner.onRoomUserUpdate(u);
                    }
                });
            }
        }
        ret(ret, true, 0, "");
    }

    public void roomCloseUserVideo(long userId, OnTaskRet ret) {
        RtSdk m = null;
        LocalRoom r = room;
        if (r != null) {
            for (RtSdk each : r.members) {
                if (each.getSelf() != null && each.getSelf().getUserId() == userId) {
                    m = each;
                }
            }
        }
        if (m != null) {
            m.videoCloseCamera(null);
        }
        ret(ret, m != null, 0, "");
    }

    public void getLiveInfo() {
        final LocalRoom r = room;
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                StringBuilder speakers = new StringBuilder();
                if (r != null) {
                    for (UserInfo u : r.getUsers()) {
                        if (u.IsHost() || u.IsPresentor()) {
                            speakers.append(speakers.length() > 0 ? ", " : "").append(u.getName());
                        }
                    }
                }
                owner.onLiveInfo(new LiveInfo("", "", speakers.toString()));
            }
        });
    }

    public IDCInfo[] getIDCs() {
        LaunchCode code = launch;
        return new IDCInfo[]{new IDCInfo("local", code == null ? "localhost" : code.domain)};
    }

    public String getCurIDC() {
        return curIdc;
    }

    public void setCurIDC(String idcId, OnTaskRet ret) {
        boolean ok = "local".equals(idcId);
        if (ok) {
            curIdc = idcId;
        }
        ret(ret, ok, 0, "");
    }

    public void lodStop(String id, OnTaskRet ret) {
        final LiveodItem item = new LiveodItem(id, "");
        ret(ret, joined(), 0, "");
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                m.owner.onLodStop(item);
            }
        });
    }

    // ---- audio and video (no media: only the states) ----

    public void audioOpenMic(OnTaskRet ret) {
        if (!joined()) {
            ret(ret, false, -1, "not joined");
            return;
        }
        micOpen = true;
        ret(ret, true, 0, "");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                owner.onAudioMicOpened();
            }
        });
    }

    public void audioCloseMic(OnTaskRet ret) {
        boolean was = micOpen;
        micOpen = false;
        ret(ret, true, 0, "");
        if (was) {
            LocalRoom.post(new Runnable() {
                @Override
                public void run() {
                    owner.onAudioMicClosed();
                }
            });
        }
    }

    public void audioOpenSpeaker(OnTaskRet ret) {
        ret(ret, joined(), 0, "");
        if (joined()) {
            LocalRoom.post(new Runnable() {
                @Override
                public void run() {
                    owner.onAudioSpeakerOpened();
                }
            });
        }
    }

    public void audioCloseSpeaker(OnTaskRet ret) {
        ret(ret, joined(), 0, "");
    }

    public void videoOpenCamera(OnTaskRet ret) {
        if (!joined()) {
            ret(ret, false, -1, "not joined");
            return;
        }
        cameraOpen = true;
        final UserInfo me = self;
        ret(ret, true, 0, "");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                owner.onVideoCameraOpened();
            }
        });
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                m.owner.onVideoJoin(me);
            }
        });
    }

    public void videoCloseCamera(OnTaskRet ret) {
        if (!cameraOpen || !joined()) {
            ret(ret, true, 0, "");
            return;
        }
        cameraOpen = false;
        final long id = self.getId();
        ret(ret, true, 0, "");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                owner.onVideoCameraClosed();
            }
        });
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                m.owner.onVideoLeave(id);
            }
        });
    }

    /** Makes a member's video the room's active one (or clears it). */
    public void videoActive(long userId, final boolean active, OnTaskRet ret) {
        final UserInfo user = getUserById(userId);
        if (user == null) {
            ret(ret, false, -1, "no such user");
            return;
        }
        ret(ret, true, 0, "");
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                m.owner.onVideoActived(user, active);
            }
        });
    }

    public boolean displayVideo(long userId, OnTaskRet ret) {
        ret(ret, true, 0, "");
        return true;
    }

    public boolean unDisplayVideo(long userId, OnTaskRet ret) {
        ret(ret, true, 0, "");
        return true;
    }

    public void setHardwareDecode(boolean hardwareDecode) {
        this.hardwareDecode = hardwareDecode;
    }

    public void setAsHardEncode(boolean asHardEncode) {
        this.asHardEncode = asHardEncode;
    }

    // ---- screen share (no capture: only the states) ----

    public void asBegin(Activity activity) {
        if (!joined()) {
            return;
        }
        final long id = self.getId();
        asEvent.setContext(activity);
        asEvent.setSelfPlaying(true);
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                m.asEvent.setPlaying(true);
                m.owner.onAsBegin(id);
            }
        });
    }

    public void asEnd() {
        asEvent.setSelfPlaying(false);
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                m.asEvent.setPlaying(false);
                m.owner.onAsEnd();
            }
        });
    }

    public void asAddFloatWindowView(View view, WindowManager.LayoutParams params) {
    }

    // ---- rewards, red packets, medals (no payment is ever taken) ----

    /**
     * Opens a reward order. The room takes no payment, so the order is handed to the payer and
     * never becomes paid: no reward notice follows.
     */
    public boolean reward(final Reward reward) {
        if (!joined() || reward == null || reward.getMoney() <= 0) {
            return false;
        }
        final PayInfo payInfo = new PayInfo(UUID.randomUUID().toString(), reward.getMoney());
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                if (tipCallback != null) {
                    tipCallback.onGotoPay(payInfo);
                }
            }
        });
        return true;
    }

    public void tipQueryTotalAmount(OnTaskRet ret) {
        ret(ret, joined(), 0, "");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                if (tipCallback != null) {
                    tipCallback.onTipQueryTotalAmount(0, 0);
                }
            }
        });
    }

    public void tipQueryTopList(int count, OnTaskRet ret) {
        ret(ret, joined(), 0, "");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                if (tipCallback != null) {
                    tipCallback.onTipQueryTopList(0, new TipInfo[0]);
                }
            }
        });
    }

    /** Every balance is 0 (no payment), so a red packet cannot be created. */
    public void hongbaoCreateRandom(int totalMoney, int count, int prefix, boolean type, String wish, OnTaskRet ret) {
        refuseHongbao(ret);
    }

    public void hongbaoCreateForSomeBody(int userId, int totalMoney, long count, String wish, String prefix, OnTaskRet ret) {
        refuseHongbao(ret);
    }

    private void refuseHongbao(OnTaskRet ret) {
        ret(ret, false, 1, "balance");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                if (hongbaoCallback != null) {
                    hongbaoCallback.onHongbaoCreate(1, "");
                }
            }
        });
    }

    /** No packet exists in the room, so a grab finds it empty. */
    public void hongbaoGrab(final String hongbaoId, OnTaskRet ret) {
        ret(ret, false, 1, "empty");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                if (hongbaoCallback != null) {
                    hongbaoCallback.onHongbaoGrabHongbao(1, hongbaoId, 0);
                }
            }
        });
    }

    public void hongbaoQueryGrabList(final String hongbaoId, OnTaskRet ret) {
        ret(ret, true, 0, "");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                if (hongbaoCallback != null) {
                    hongbaoCallback.onHongbaoQueryGrabList(hongbaoId, new GrabInfo[0]);
                }
            }
        });
    }

    public void hongbaoQueryList(OnTaskRet ret) {
        ret(ret, true, 0, "");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                if (hongbaoCallback != null) {
                    hongbaoCallback.onHongbaoQueryList(new HongbaoInfo[0]);
                }
            }
        });
    }

    public void hongbaoQuerySelfGrabList(OnTaskRet ret) {
        ret(ret, true, 0, "");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                if (hongbaoCallback != null) {
                    hongbaoCallback.onHongbaoQuerySelfGrabList(new UserGrabInfo[0]);
                }
            }
        });
    }

    public void hongbaoQueryBalance(OnTaskRet ret) {
        ret(ret, true, 0, "");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                if (hongbaoCallback != null) {
                    hongbaoCallback.onHongbaoQueryBalance(0);
                }
            }
        });
    }

    public void initMedalPraise(IMedalPraiseCallback callback, int medalCount, int praiseCount) {
        medalPraiseCallback = callback;
    }

    /** The medals or praise ("medal", "praise") received in this room, most first. */
    public void getPraiseRecvList(final String type, int count, OnTaskRet ret) {
        LocalRoom r = room;
        final PraiseInfo[] list = r == null ? new PraiseInfo[0] : r.praiseList(type, count);
        ret(ret, r != null, 0, "");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                if (medalPraiseCallback != null) {
                    medalPraiseCallback.onPraiseRecvList(0, type, list);
                }
            }
        });
    }

    /** How many medals or praise the user has received, on onPraiseInfo. */
    public void getPraiseInfo(final String type, long userId, OnTaskRet ret) {
        LocalRoom r = room;
        UserInfo user = r == null ? null : r.findUser(userId);
        if (user == null) {
            ret(ret, false, -1, "no such user");
            return;
        }
        final PraiseUserInfo info = new PraiseUserInfo(userId, user.getName(), r.praiseCount(type, userId));
        ret(ret, true, 0, "");
        LocalRoom.post(new Runnable() {
            @Override
            public void run() {
                if (medalPraiseCallback != null) {
                    medalPraiseCallback.onPraiseInfo(0, type, info);
                }
            }
        });
    }

    /** Gives the user a medal or a praise; every member is told on onPraiseNotify. */
    public void sendPraise(final String type, long userId, OnTaskRet ret) {
        LocalRoom r = room;
        UserInfo to = r == null ? null : r.findUser(userId);
        if (to == null || self == null) {
            ret(ret, false, -1, "no such user");
            return;
        }
        int recv = r.addPraise(type, userId);
        final PraiseUserInfo sender = new PraiseUserInfo(self.getId(), self.getName(), r.praiseCount(type, self.getId()));
        final PraiseUserInfo receiver = new PraiseUserInfo(userId, to.getName(), recv);
        final int time = (int) (System.currentTimeMillis() / 1000);
        ret(ret, true, 0, "");
        toAll(new Each() {
            @Override
            public void run(RtSdk m) {
                if (m.medalPraiseCallback != null) {
                    m.medalPraiseCallback.onPraiseNotify(type, true, time, sender, receiver, "");
                }
            }
        });
    }
}
