package com.gensee.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.card.Card;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.qa.RtQaMsg;
import com.gensee.praise.PraiseInfo;
import com.gensee.routine.GSResponderInfo;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.understands.UnderStandEvent;
import com.gensee.vote.Vote;
import com.gensee.vote.VoteGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The live room on this machine that stands in for the Gensee live service. One room per site
 * domain and room number lives in the process; the RtSdk of each client that joins is a member.
 * The room keeps its state in memory (members, chat, questions, room data, publish and record
 * state, hands, roll call, answer cards) and delivers every event to the members' callbacks on the
 * main thread. Events that come from the teacher's console (answer cards, votes, lotteries...)
 * are started with the publish* methods.
 */
public class LocalRoom {
    private static final Map<String, LocalRoom> ROOMS = new HashMap<>();
    private static final AtomicLong NEXT_USER_ID = new AtomicLong(1000);

    final String domain;
    final String number;
    final ServiceType serviceType;
    final List<RtSdk> members = new CopyOnWriteArrayList<>();
    final List<ChatMsg> chats = new CopyOnWriteArrayList<>();
    final Map<String, RtQaMsg> questions = new LinkedHashMap<>();
    final Map<String, Long> roomData = new HashMap<>();
    final Map<String, Integer> settings = new HashMap<>();
    final List<Long> hands = new CopyOnWriteArrayList<>();
    final List<Long> rollcallAcks = new CopyOnWriteArrayList<>();
    private final Map<Long, int[]> cardAnswers = new HashMap<>();
    private final Map<String, Map<Long, Vote>> voteAnswers = new HashMap<>();
    private final Map<String, Map<Long, List<String>>> voteGroupAnswers = new HashMap<>();
    private final Map<String, Map<Long, Integer>> understandAnswers = new HashMap<>();
    private final Map<String, Map<Long, Integer>> praises = new HashMap<>();
    volatile int chatMode = 1;
    volatile State publishState = State.S_STOPPED;
    volatile State recordState = State.S_STOPPED;
    volatile long publishStart;
    volatile long publishedMillis;
    private volatile Card card;
    private volatile long cardStart;
    private volatile GSResponderInfo responder;
    private String joinPwd = "";
    private RtSdk console;
    volatile String subject = "";

    private LocalRoom(String domain, String number, ServiceType serviceType) {
        this.domain = domain;
        this.number = number;
        this.serviceType = serviceType;
    }

    /** The room of this domain and number, created when first asked for. */
    public static synchronized LocalRoom get(String domain, String number, ServiceType serviceType) {
        String key = (domain == null ? "" : domain) + "/" + number;
        LocalRoom room = ROOMS.get(key);
        if (room == null) {
            room = new LocalRoom(domain == null ? "" : domain, number, serviceType == null ? ServiceType.WEBCAST : serviceType);
            ROOMS.put(key, room);
        }
        return room;
    }

    /** The room of this domain and number, or null when nobody has joined it. */
    public static synchronized LocalRoom find(String domain, String number) {
        return ROOMS.get((domain == null ? "" : domain) + "/" + number);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The room subject the site gave a joiner, or the number when it gave none. */
    public String getSubject() {
        return subject.length() > 0 ? subject : number;
    }

    /**
     * The first joiner's password becomes the room's; a later joiner must give the same one.
     */
    synchronized boolean checkPwd(String pwd) {
        if (joinPwd.length() == 0) {
            joinPwd = pwd == null ? "" : pwd;
            return true;
        }
        return joinPwd.equals(pwd == null ? "" : pwd);
    }

    UserInfo addMember(RtSdk sdk, String name, int role) {
        long id = NEXT_USER_ID.incrementAndGet();
        UserInfo user = new UserInfo(id, id, name, role);
        members.add(sdk);
        return user;
    }

    void removeMember(RtSdk sdk) {
        members.remove(sdk);
    }

    /** The questions asked in this room, in order. */
    public synchronized List<RtQaMsg> getQuestions() {
        return new ArrayList<>(questions.values());
    }

    public List<UserInfo> getUsers() {
        List<UserInfo> list = new ArrayList<>();
        for (RtSdk m : members) {
            if (m.getSelf() != null) {
                list.add(m.getSelf());
            }
        }
        return list;
    }

    UserInfo findUser(long id) {
        for (RtSdk m : members) {
            UserInfo u = m.getSelf();
            if (u != null && (u.getId() == id)) {
                return u;
            }
        }
        return null;
    }

    RtSdk findMember(long id) {
        for (RtSdk m : members) {
            if (m.getSelf() != null && m.getSelf().getId() == id) {
                return m;
            }
        }
        return null;
    }

    long publishSeconds() {
        long ms = publishedMillis;
        if (publishState == State.S_RUNNING && publishStart > 0) {
            ms += System.currentTimeMillis() - publishStart;
        }
        return ms / 1000;
    }

    void setPublish(State state) {
        if (state == State.S_RUNNING && publishState != State.S_RUNNING) {
            publishStart = System.currentTimeMillis();
        } else if (state != State.S_RUNNING && publishState == State.S_RUNNING) {
            publishedMillis += System.currentTimeMillis() - publishStart;
            publishStart = 0;
        }
        publishState = state;
    }

    /** The host starts, pauses or stops the live at the console: every member gets onRoomPublish. */
    public void publishLive(final State state) {
        setPublish(state);
        for (final RtSdk m : members) {
            post(new Runnable() {
                @Override
                public void run() {
                    m.owner.onRoomPublish(state);
                }
            });
        }
    }

    /**
     * A room setting the host turns on or off at the console (medal.enable, praise.enable...):
     * every member gets onSettingSet, and a later joiner gets it with the settings of his join.
     */
    public void setSetting(final String key, final int value) {
        synchronized (this) {
            settings.put(key, value);
        }
        for (final RtSdk m : members) {
            post(new Runnable() {
                @Override
                public void run() {
                    m.setting(key, value);
                }
            });
        }
    }

    /** Starts an answer card: every member's vote callback gets onCardPublish. */
    public void publishCard(final Card card) {
        synchronized (this) {
            this.card = card;
            this.cardStart = System.currentTimeMillis();
            cardAnswers.clear();
        }
        for (final RtSdk m : members) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (m.voteCallback != null) {
                        m.voteCallback.onCardPublish(card);
                    }
                }
            });
        }
    }

    /**
     * Records a member's card answer. Once every attendee has answered (or endCard is called) the
     * card ends and its result, the count of answers per option, goes to every member.
     */
    boolean submitCard(RtSdk sdk, int[] options) {
        boolean complete;
        synchronized (this) {
            if (card == null || sdk.getSelf() == null) {
                return false;
            }
            cardAnswers.put(sdk.getSelf().getId(), options == null ? new int[0] : options.clone());
            complete = true;
            for (RtSdk m : members) {
                if (m.getSelf() != null && !m.getSelf().IsHost() && !cardAnswers.containsKey(m.getSelf().getId())) {
                    complete = false;
                }
            }
        }
        final long answerTime = (System.currentTimeMillis() - cardStart) / 1000;
        final int[] answer = options == null ? new int[0] : options.clone();
        post(new Runnable() {
            @Override
            public void run() {
                if (sdk.voteCallback != null) {
                    sdk.voteCallback.onCardSubmit(answerTime, answer);
                }
            }
        });
        if (complete) {
            endCard();
        }
        return true;
    }

    /** Ends the current answer card and publishes its result. */
    public void endCard() {
        final Card ended;
        final int[] items;
        final int[] counts;
        final int abandon;
        synchronized (this) {
            ended = card;
            if (ended == null) {
                return;
            }
            card = null;
            items = new int[ended.getOptionCount()];
            counts = new int[ended.getOptionCount()];
            for (int i = 0; i < items.length; i++) {
                items[i] = i;
            }
            int none = 0;
            for (int[] a : cardAnswers.values()) {
                if (a.length == 0) {
                    none++;
                }
                for (int option : a) {
                    if (option >= 0 && option < counts.length) {
                        counts[option]++;
                    }
                }
            }
            int attendees = 0;
            for (RtSdk m : members) {
                if (m.getSelf() != null && !m.getSelf().IsHost()) {
                    attendees++;
                }
            }
            abandon = none + Math.max(0, attendees - cardAnswers.size());
        }
        for (final RtSdk m : members) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (m.voteCallback != null) {
                        m.voteCallback.onCardEnd();
                        m.voteCallback.onCardResultPublish(ended.getCardId(), abandon, items, counts);
                    }
                }
            });
        }
    }

    /** Publishes a questionnaire to every member's vote callback. */
    public void publishVoteGroup(final VoteGroup voteGroup) {
        for (final RtSdk m : members) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (m.voteCallback != null) {
                        m.voteCallback.onVotePublish(voteGroup);
                    }
                }
            });
        }
    }

    /** Publishes a subjective vote to every member's classroom event listener. */
    public void publishSubjectiveVote(final Vote vote) {
        for (final RtSdk m : members) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (m.eventbu != null) {
                        m.eventbu.dispatchVotePublish(vote);
                    }
                }
            });
        }
    }

    /** Asks every member "did you understand". */
    public void publishUnderstand(final UnderStandEvent event) {
        for (final RtSdk m : members) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (m.eventbu != null) {
                        m.eventbu.dispatchUnderstand(event);
                    }
                }
            });
        }
    }

    /** The subjective answers given so far for a vote, by member id. */
    public synchronized Map<Long, Vote> getVoteAnswers(String voteId) {
        Map<Long, Vote> answers = voteAnswers.get(voteId);
        return answers == null ? new HashMap<Long, Vote>() : new HashMap<>(answers);
    }

    /** The understand answers (1 yes, 0 no) given so far, by member id. */
    public synchronized Map<Long, Integer> getUnderstandAnswers(String understandId) {
        Map<Long, Integer> answers = understandAnswers.get(understandId);
        return answers == null ? new HashMap<Long, Integer>() : new HashMap<>(answers);
    }

    /** The answers chosen in a vote group so far (answer ids), by member id. */
    public synchronized Map<Long, List<String>> getVoteGroupAnswers(String voteGroupId) {
        Map<Long, List<String>> answers = voteGroupAnswers.get(voteGroupId);
        return answers == null ? new HashMap<Long, List<String>>() : new HashMap<>(answers);
    }

    synchronized void answerVoteGroup(UserInfo user, String voteGroupId, List<String> answerIds) {
        Map<Long, List<String>> answers = voteGroupAnswers.get(voteGroupId);
        if (answers == null) {
            answers = new HashMap<>();
            voteGroupAnswers.put(voteGroupId, answers);
        }
        answers.put(user.getId(), answerIds);
    }

    synchronized void answerVote(UserInfo user, Vote vote) {
        Map<Long, Vote> answers = voteAnswers.get(vote.getVoteId());
        if (answers == null) {
            answers = new HashMap<>();
            voteAnswers.put(vote.getVoteId(), answers);
        }
        answers.put(user.getId(), vote);
    }

    synchronized void answerUnderstand(UserInfo user, String understandId, int confirm) {
        Map<Long, Integer> answers = understandAnswers.get(understandId);
        if (answers == null) {
            answers = new HashMap<>();
            understandAnswers.put(understandId, answers);
        }
        answers.put(user.getId(), confirm);
    }

    /**
     * The host answers a question at the console: the answer is his, and every member's Q&A
     * callback gets the answered question.
     */
    public void answerQuestion(String questionId, String content, String hostName) {
        final RtQaMsg msg;
        synchronized (this) {
            msg = questions.get(questionId);
        }
        if (msg == null) {
            return;
        }
        msg.setAnswer(content, hostName, System.currentTimeMillis());
        for (final RtSdk m : members) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (m.qaCallback != null) {
                        m.qaCallback.onQaMsg(msg);
                    }
                }
            });
        }
    }

    /**
     * The host at the console chats to the room (toUserId 0) or privately to that member, entering
     * the room under his name the first time: the members get it on their chat callbacks, and can
     * answer him privately.
     */
    public void chatFromHost(String hostName, long toUserId, String text) {
        RtSdk host;
        synchronized (this) {
            if (console == null) {
                console = new RtSimpleImpl() {
                    @Override
                    public Context onGetContext() {
                        return null;
                    }
                }.getRtSdk();
                console.enterConsole(this, hostName);
            }
            host = console;
        }
        ChatMsg msg = new ChatMsg(text, text, toUserId == 0 ? 0 : 2, UUID.randomUUID().toString());
        msg.setReceiverId(toUserId);
        if (toUserId == 0) {
            host.chatWithPublic(msg, null);
        } else {
            host.chatWithPersion(msg, null);
        }
    }

    /** A roll call of the given seconds from the teacher's console: every member is asked. */
    public void publishRollcall(final int seconds) {
        rollcallAcks.clear();
        for (final RtSdk m : members) {
            post(new Runnable() {
                @Override
                public void run() {
                    m.owner.onRoomRollcall(seconds);
                }
            });
        }
    }

    /** The members who answered the last roll call. */
    public List<Long> getRollcallAcks() {
        return new ArrayList<>(rollcallAcks);
    }

    /** A lottery result from the teacher's console. */
    public void publishLottery(final byte type, final String content) {
        for (final RtSdk m : members) {
            post(new Runnable() {
                @Override
                public void run() {
                    m.owner.onLottery(type, content);
                }
            });
        }
    }

    /** Opens a rush answer owned by ownerId: every member gets the "publish" state. */
    public void publishResponder(long ownerId) {
        GSResponderInfo info = new GSResponderInfo("publish", ownerId, 0, "");
        synchronized (this) {
            responder = info;
        }
        dispatchResponder(info);
    }

    /** The first member to answer wins; the later ones change nothing. */
    void respond(UserInfo user, long ownerId) {
        GSResponderInfo info;
        synchronized (this) {
            if (responder == null || !"publish".equals(responder.getOperatoin())) {
                return;
            }
            info = new GSResponderInfo("success", ownerId, user.getId(), user.getName());
            responder = info;
        }
        dispatchResponder(info);
    }

    private void dispatchResponder(final GSResponderInfo info) {
        for (final RtSdk m : members) {
            post(new Runnable() {
                @Override
                public void run() {
                    m.owner.onRoomResponsderInfo(info);
                }
            });
        }
    }

    /** Counts one more medal or praise for the user; returns his new count. */
    synchronized int addPraise(String type, long userId) {
        Map<Long, Integer> counts = praises.get(type);
        if (counts == null) {
            counts = new HashMap<>();
            praises.put(type, counts);
        }
        int n = praiseCount(type, userId) + 1;
        counts.put(userId, n);
        return n;
    }

    synchronized int praiseCount(String type, long userId) {
        Map<Long, Integer> counts = praises.get(type);
        Integer n = counts == null ? null : counts.get(userId);
        return n == null ? 0 : n;
    }

    /** Members who received the type, most first, at most count of them. */
    synchronized PraiseInfo[] praiseList(String type, int count) {
        List<PraiseInfo> list = new ArrayList<>();
        Map<Long, Integer> counts = praises.get(type);
        if (counts != null) {
            for (Map.Entry<Long, Integer> e : counts.entrySet()) {
                UserInfo u = findUser(e.getKey());
                list.add(new PraiseInfo(e.getKey(), u == null ? "" : u.getName(), e.getValue()));
            }
        }
        java.util.Collections.sort(list, new java.util.Comparator<PraiseInfo>() {
            @Override
            public int compare(PraiseInfo a, PraiseInfo b) {
                return b.getTotal() - a.getTotal();
            }
        });
        return list.subList(0, Math.min(list.size(), Math.max(0, count))).toArray(new PraiseInfo[0]);
    }
}
