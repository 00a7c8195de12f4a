package com.gensee.glivesdk.holder.qa.impl;

import com.gensee.callback.IQACallback;
import com.gensee.entity.qa.RtQaMsg;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.holder.qa.impl.QaMsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;

/**
 * The room's Q&A: questions are sent through RTLive, and the questions and answers the room sends
 * back go into QaMsgQueue, whose listener (the Q&A list) shows them. It also keeps whether the
 * user may ask, and tells the top bar when an answer comes in.
 */
public class QaImpl implements IQACallback, RTLive.OnQaImplListener, OnQaSelfEnableListener {

    public interface OnQaMsgBottomListener {
        void onQaEnable(boolean enable);
    }

    public interface OnQaTopMsgTipListener {
        void onQaReplying(String msg);

        void onQaReplyStop();
    }

    public interface OnQaVoiceReplyListener {
        void updateVoiceReplyValue();
    }

    public interface OnQaHolderReconnectListener {
        void onRoomReconnect();

        void clear();
    }

    private volatile boolean qaEnable = true;
    private boolean autoDispatchQuestion = false;
    private boolean autoPublishQuestion = true;
    private OnQaMsgBottomListener onQaMsgBottomListener;
    private OnQaTopMsgTipListener onQaTopMsgTipListener;
    private OnQaVoiceReplyListener onQaVoiceReplyListener;
    private OnQaHolderReconnectListener onQaHolderReconnectListener;

    public void setOnQaMsgBottomListener(OnQaMsgBottomListener listener) {
        this.onQaMsgBottomListener = listener;
    }

    public void setOnQaTopMsgTipListener(OnQaTopMsgTipListener listener) {
        this.onQaTopMsgTipListener = listener;
    }

    public void setOnQaVoiceReplyListener(OnQaVoiceReplyListener listener) {
        this.onQaVoiceReplyListener = listener;
    }

    public void setOnQaHolderReconnectListener(OnQaHolderReconnectListener listener) {
        this.onQaHolderReconnectListener = listener;
    }

    public boolean getQaEnable() {
        return qaEnable;
    }

    public boolean isAutoDispatchQuestion() {
        return autoDispatchQuestion;
    }

    public boolean isAutoPublishQuestion() {
        return autoPublishQuestion;
    }

    /**
     * The state of a question's voice reply; this room has no voice replies, so always 0.
     */
    public byte getVoiceReplyVlaue(String qaId) {
        return 0;
    }

    /**
     * Asks a question, if questions are allowed.
     */
    public void sendQaMsg(String content) {
        if (!qaEnable || content == null || content.trim().length() == 0) {
            return;
        }
        if (RTLive.getIns().getRtSdk() != null) {
            RTLive.getIns().getRtSdk().qaAddQuestion(content, null);
        }
    }

    @Override
    public void onQaJoinConfirm(boolean bJoin) {
        onQaSelfEnable(bJoin);
    }

    @Override
    public void onQaSelfEnable(boolean enable) {
        qaEnable = enable;
        if (onQaMsgBottomListener != null) {
            onQaMsgBottomListener.onQaEnable(enable);
        }
    }

    /**
     * A new or changed question. When one of the user's own questions gets an answer, the top bar
     * names that question as being answered.
     */
    @Override
    public void onQaMsg(final RtQaMsg msg) {
        if (msg == null) {
            return;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                QaMsgQueue.getIns().putMsg(msg);
            }
        });
        UserInfo self = RTLive.getIns().getSelf();
        if (onQaTopMsgTipListener != null && msg.getAnswer() != null && msg.getAnswer().length() > 0
                && self != null && self.getId() == msg.getQuestionOwnerId()) {
            onQaTopMsgTipListener.onQaReplying(msg.getQuestion());
        }
    }

    @Override
    public void onRoomReconnection() {
        if (onQaHolderReconnectListener != null) {
            onQaHolderReconnectListener.onRoomReconnect();
        }
    }

    /**
     * Leaves the room's Q&A: the listeners are dropped and the kept answer state cleared.
     */
    public void release() {
        if (onQaHolderReconnectListener != null) {
            onQaHolderReconnectListener.clear();
        }
        if (onQaTopMsgTipListener != null) {
            onQaTopMsgTipListener.onQaReplyStop();
        }
        onQaMsgBottomListener = null;
        onQaTopMsgTipListener = null;
        onQaVoiceReplyListener = null;
        onQaHolderReconnectListener = null;
    }
}
