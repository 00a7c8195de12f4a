/*
 * Turns live-session chat events into typed chat message objects and hands each to updateMessage
 * from the base class. Events arrive through the chat callback, through the RTLive system-message
 * listener and through RxBus medal and praise events. The send methods check the chat mode, the
 * mute flag and the site private-chat mode. A blocked message is only posted locally; an allowed
 * one goes out through RTLive, and the local copy is added when the task callback reports success.
 * The callbacks write nChatMode, bChatEnable and nSiteChatMode, and the send methods read them, so
 * the callbacks' values decide what a later send may do.
 */
package com.gensee.glivesdk.holder.chat.impl;

import com.gensee.callback.IChatCallBack;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.chat.HongbaoMessage;
import com.gensee.entity.chat.MedalMessage;
import com.gensee.entity.chat.PraiseMessage;
import com.gensee.entity.chat.PrivateMessage;
import com.gensee.entity.chat.PublicMessage;
import com.gensee.entity.chat.SysMessage;
import com.gensee.entity.chat.TipMessage;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.holder.qa.impl.OnQaSelfEnableListener;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.holder.chat.impl.AbstractChatImpl;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.ThreadPool;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatImpl extends AbstractChatImpl implements IChatCallBack, RTLive.OnSysMsgListener {
    private static final String TAG = "ChatImpl";
    private OnQaSelfEnableListener onQaSelfEnableListener;
    /**
     * Starts true, so sending is allowed until onChatEnable(false) arrives. Read by both send
     * methods.
     */
    private AtomicBoolean bChatEnable = new AtomicBoolean(true);
    /**
     * Starts at 1, the only mode in which sendPublicMsg lets a non-host send. Replaced by each
     * onChatMode call.
     */
    private AtomicInteger nChatMode = new AtomicInteger(1);
    private OnChatTopMsgTipListener onTopMsgTipListener;
    public static final int NEW_DELAY_TIME = 1000;
    /**
     * Starts at 101; sendPrivateMsg applies its host-or-panelist check only when this holds any
     * other value.
     */
    private int nSiteChatMode = 101;
    private OnMsgBottomListener onMsgBottomListener;
    private OnChatModeChangeListener onChatModeChangeListener;

    public int getSiteChatMode() {
        return nSiteChatMode;
    }

    public void setOnQaSelfEnableListener(OnQaSelfEnableListener onQaSelfEnableListener) {
        this.onQaSelfEnableListener = onQaSelfEnableListener;
    }

    public void setOnTopMsgTipListener(OnChatTopMsgTipListener onMsgTipListener) {
        this.onTopMsgTipListener = onMsgTipListener;
    }

    public ChatImpl() {
        super();
        // Registers this instance with the RTLive singleton, so RTLive delivers its system
        // messages to onSysMsg.
        RTLive.getIns().setOnSysMsgListener(this);
        // Maps each medal event to a MedalMessage whose name, rich text and plain text are all the
        // medal name. The sender name is empty, and the time is the local receive time, not a
        // server time.
        Disposable disposableResult = RxBus.getInstance().toObserverable(RxEvent.OnMedalNotify.class)//
                .map(new Function<RxEvent.OnMedalNotify, MedalMessage>() {

                    @Override
                    public MedalMessage apply(@NonNull RxEvent.OnMedalNotify onMedalNotify) throws Exception {
                        MedalMessage message = new MedalMessage();
                        message.setMedalName(onMedalNotify.getName());
                        message.setRich(onMedalNotify.getName());
                        message.setText(onMedalNotify.getName());
                        message.setReceiveUserId(onMedalNotify.getReceiverId());
                        message.setSendUserName("");
                        message.setTime(Calendar.getInstance().getTimeInMillis());
                        return message;
                    }
                })//
                .subscribe(new io.reactivex.functions.Consumer<MedalMessage>() {
                    @Override
                    public void accept(@NonNull MedalMessage priseMessage) throws Exception {
                        updateMessage(priseMessage);
                    }
                });

        // The subscription is handed to the shared RxDisposableManager because the constructor
        // keeps no reference to it.
        RxDisposableManager.getIns().addDisposable(disposableResult);
        // Praise events become PraiseMessages with sender, receiver and text copied from the event
        // and the local receive time.
        Disposable disposableResult2 = RxBus.getInstance().toObserverable(RxEvent.OnPraiseNotify.class)//
                .map(new Function<RxEvent.OnPraiseNotify, PraiseMessage>() {
                    @Override
                    public PraiseMessage apply(@NonNull RxEvent.OnPraiseNotify onPraiseNotify) throws Exception {
                        PraiseMessage message = new PraiseMessage();
                        message.setRich(onPraiseNotify.getMsg());
                        message.setText(onPraiseNotify.getMsg());
                        message.setReceiveUserId(onPraiseNotify.getReceiverId());
                        message.setSendUserId(onPraiseNotify.getSendId());
                        message.setSendUserName(onPraiseNotify.getSendName());
                        message.setTime(Calendar.getInstance().getTimeInMillis());
                        return message;
                    }
                })//
                .subscribe(new Consumer<PraiseMessage>() {
                    @Override
                    public void accept(@NonNull PraiseMessage priseMessage) throws Exception {
                        updateMessage(priseMessage);
                    }
                });

        RxDisposableManager.getIns().addDisposable(disposableResult2);
    }

    public void setOnMsgBottomListener(OnMsgBottomListener onMsgBottomListener) {
        this.onMsgBottomListener = onMsgBottomListener;
    }

    public interface OnMsgBottomListener {
        void onChatMode(int nChatMode);

        void onPrivateMsg(UserInfo userInfo);

    }

    public void setOnChatModeChangeListener(OnChatModeChangeListener onChatModeChangeListener) {
        this.onChatModeChangeListener = onChatModeChangeListener;
    }

    /**
     * 收到私聊消息
     *
     * @param userInfo
     * @param msg
     * @param uData
     * @param id       聊天id
     */
    public void onChatWithPersion(final UserInfo userInfo, String msg, String uData, String id) {
        // The receiver is always the local user. A null userInfo gives sender id 0 and an empty
        // name, and both listeners are then skipped.
        PrivateMessage privateMessage = new PrivateMessage();
        privateMessage.setText(msg);
        privateMessage.setTime(Calendar.getInstance().getTimeInMillis());
        privateMessage.setSendUserId(userInfo == null ? 0 : userInfo.getId());
        privateMessage.setRich(uData);
        privateMessage.setReceiveUserId(RTLive.getIns().getSelf() == null ? 0 : RTLive.getIns().getSelf().getId());
        privateMessage.setSendUserName(userInfo == null ? "" : userInfo.getName());
        privateMessage.setReceiveName(RTLive.getIns().getSelf() == null ? "" : RTLive.getIns().getSelf().getName());
        privateMessage.setId(id);
        updateMessage(privateMessage);

        if (onTopMsgTipListener != null && userInfo != null) {
            onTopMsgTipListener.onPrivateMsg(userInfo.getName());
        }
        if (onMsgBottomListener != null && userInfo != null) {
            onMsgBottomListener.onPrivateMsg(userInfo);
        }
    }

    /**
     * 收到公聊消息
     *
     * @param senderId   发言人ID
     * @param senderName 发言人名字
     * @param msg        消息内容
     * @param htmlMsg    内嵌消息元素
     * @param id         聊天id
     */
    public void onChatWithPublic(long senderId, String senderName, String msg, String htmlMsg, String id) {
        //公聊
        PublicMessage publicMessage = new PublicMessage();
        publicMessage.setText(msg);
        publicMessage.setRich(htmlMsg);
        publicMessage.setSendUserId(senderId);
        publicMessage.setTime(Calendar.getInstance().getTimeInMillis());
        publicMessage.setSendUserName(senderName);
        // Receiver id -1 marks a message as addressed to everyone. The same value is used for
        // broadcasts, tips and red-packet messages.
        publicMessage.setReceiveUserId(-1);
        publicMessage.setId(id);
        updateMessage(publicMessage);
    }

    /**
     * Builds the local copy of a private message this user sent. The receiver's name is looked up
     * now, so it is empty if that user is no longer in RTLive's user list.
     */
    public void onChatToPersion(long receiverId, String msg, String uData, String id) {
        PrivateMessage privateMessage = new PrivateMessage();
        privateMessage.setText(msg);
        privateMessage.setTime(Calendar.getInstance().getTimeInMillis());
        privateMessage.setSendUserId(RTLive.getIns().getSelf() == null ? 0 : RTLive.getIns().getSelf().getId());
        privateMessage.setRich(uData);
        privateMessage.setReceiveUserId(receiverId);
        UserInfo self = RTLive.getIns().getUserById(receiverId);
        privateMessage.setReceiveName(self == null ? "" : self.getName());
        privateMessage.setSendUserName(RTLive.getIns().getSelf() == null ? "" : RTLive.getIns().getSelf().getName());
        privateMessage.setId(id);
        updateMessage(privateMessage);
    }

    @Override
    public void onChatEnable(boolean bEnable) {
        // Stored for the send methods and also forwarded to the Q&A listener, if one is set.
        bChatEnable.set(bEnable);

        if (null != onQaSelfEnableListener) {
            onQaSelfEnableListener.onQaSelfEnable(bEnable);
        }

    }

    @Override
    public void onChatJoinConfirm(boolean bRequest) {

    }

    public void sendPublicMsg(final String msg, final String uData) {
        // When the mode is anything other than 1, a non-host's message is dropped without any
        // local echo.
        if (getChatMode() != 1) {
            if (!isHost()) {//不允许发言
                return;
            }
        }
        //禁言逻辑
        if (!bChatEnable.get() && !isHost()) {//被禁言
            // A muted non-host still sees the message in their own list, but it is never sent to
            // the server and carries no id.
            PublicMessage publicMessage = new PublicMessage();
            publicMessage.setRich(uData);
            publicMessage.setText(msg);
            publicMessage.setSendUserId(RTLive.getIns().getSelf() == null ? 0 : RTLive.getIns().getSelf().getId());
            publicMessage.setTime(Calendar.getInstance().getTimeInMillis());
            publicMessage.setSendUserName(RTLive.getIns().getSelf() == null ? "" : RTLive.getIns().getSelf().getName());
            publicMessage.setReceiveUserId(-1);
            updateMessage(publicMessage);
        } else {
            // The id is generated before sending so that the local copy and the server message
            // share it. onChatCensor later removes messages by this id.
            final String id = UUID.randomUUID().toString();
            RTLive.getIns().chatWithPublic(msg, uData, id, new OnTaskRet() {

                @Override
                public void onTaskRet(boolean success, int code, String desc) {
                    UserInfo userInfo = RTLive.getIns().getSelf();
                    // The local copy appears only on success; a failed send leaves no trace in the
                    // list.
                    if (success && userInfo != null) {
                        onChatWithPublic(userInfo.getId(), userInfo.getName(), msg, uData, id);
                    }
                }

            });
        }
    }

    public void sendPrivateMsg(final String msg, final String uData, final long userId, final String userName) {
        UserInfo user = RTLive.getIns().getUserById(userId);
        //禁言逻辑
        if (user == null || !bChatEnable.get() || (nSiteChatMode != 101 && !RTLive.getIns().isHost() && !user.IsHost() && !user.IsPanelist())) {
            if (user == null || !isHost()) {//不允许私聊
                PrivateMessage privateMessage = new PrivateMessage();
                privateMessage.setText(msg);
                privateMessage.setRich(uData);
                privateMessage.setTime(Calendar.getInstance().getTimeInMillis());
                privateMessage.setReceiveUserId(userId);
                privateMessage.setReceiveName(userName);

                UserInfo self = RTLive.getIns().getSelf();
                privateMessage.setSendUserId(self == null ? -1 : self.getId());
                privateMessage.setSendUserName(self == null ? "" : self.getName());

                updateMessage(privateMessage);
                return;
            }
        }
        // Same pattern as public sending: a shared UUID, with the local copy built by
        // onChatToPersion only when the send succeeds.
        final String id = UUID.randomUUID().toString();
        RTLive.getIns().chatWithPersion(msg, uData, userId, id, new OnTaskRet() {

            @Override
            public void onTaskRet(boolean success, int code, String desc) {
                if (success) {
                    onChatToPersion(userId, msg, uData, id);
                }
            }

        });
    }

    /**
     * A red-packet message whose text and rich text are identical. The portrait adapter colours
     * the part after its last space.
     */
    public void addHongbaoMsg(String msg) {
        HongbaoMessage message = new HongbaoMessage();
        message.setText(msg);
        message.setRich(msg);
        message.setTime(Calendar.getInstance().getTimeInMillis());
        message.setReceiveUserId(-1);
        updateMessage(message);
    }

    public void addTipMessage(String msg, long nPeerId) {
        TipMessage message = new TipMessage();
        message.setText(msg);
        message.setRich(msg);
        message.setTime(Calendar.getInstance().getTimeInMillis());
        message.setReceiveUserId(-1);
        // The sender id lets the adapter tell whether the tip came from the local user.
        message.setSendUserId(nPeerId);
        updateMessage(message);
    }

    @Override
    public void onSysMsg(String msg) {
        SysMessage sysMessage = new SysMessage();
        sysMessage.setTime(Calendar.getInstance().getTimeInMillis());
        sysMessage.setSendUserId(-1);
        sysMessage.setRich(msg);
        sysMessage.setText(msg);
        updateMessage(sysMessage);
    }

    @Override
    public void onBraodcastMsg(String msg) {
        // A broadcast is first listed as a system message and then passed to the top-tip listener.
        onSysMsg(msg);
        if (onTopMsgTipListener != null) {
            onTopMsgTipListener.onBraodcastMsg(msg);
        }
    }

    @Override
    public void onChatMode(int mode, String msg) {
        //系统消息,以布告形式提示
        if (getChatMode() != mode) {
            onBraodcastMsg(msg);

            if (mode != 0) {
                if (onMsgBottomListener != null) {
                    onMsgBottomListener.onChatMode(mode);
                }
                if (onChatModeChangeListener != null) {
                    onChatModeChangeListener.onChatModeChage(mode);
                }
            }
        }

        nChatMode.set(mode);
    }

    @Override
    public void onSitePrivateChatMode(final int privateMode) {
        // A plain int, unlike the atomic chat-mode and mute fields.
        nSiteChatMode = privateMode;
    }

    public int getChatMode() {
        return nChatMode.get();
    }

    @Override
    public void onChatMessage(ChatMsg chatMsg) {
        if (chatMsg == null) {
            return;
        }
        String id = chatMsg.getId();
        String senderName = chatMsg.getSender();
        String content = chatMsg.getContent();
        String richText = chatMsg.getRichText();
        long senderId = chatMsg.getSenderId();
        int chatMsgType = chatMsg.getChatMsgType();
        // Only type 2 (private) and type 0 (public) are handled; any other type is ignored. For a
        // private message the sender is looked up by id and may be null.
        switch (chatMsgType) {
            case 2:
                //私聊
                onChatWithPersion(RTLive.getIns().getUserById(senderId), content, richText, id);
                break;
            case 0:
                //公聊
                onChatWithPublic(senderId, senderName, content, richText, id);
                break;
        }
    }

    @Override
    public void onChatCensor(final long userId, final String msgId) {
        GenseeLog.i(TAG, "onChatCensor" + " userId = " + userId + " msgId = " + msgId);
        // The removal runs on a ThreadPool thread instead of the thread that delivered the
        // callback.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MsgQueue.getIns().removeMsg(userId, msgId);
            }
        });
    }

    public interface OnChatTopMsgTipListener {
        void onPrivateMsg(String senderName);

        void onBraodcastMsg(String msg);
    }

    /**
     * Asks RTLive each time, so host status is never cached here.
     */
    private boolean isHost() {
        return RTLive.getIns().isHost();
    }

    public interface OnChatModeChangeListener {
        void onChatModeChage(int chatMode);
    }
}
