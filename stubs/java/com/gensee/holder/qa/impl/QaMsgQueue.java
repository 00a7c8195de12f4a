package com.gensee.holder.qa.impl;

import android.content.Context;

import com.gensee.entity.qa.RtQaMsg;
import com.gensee.room.RtSdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Gensee SDK question queue: keeps the room's questions (with their answers) in
 * memory, counts unread ones and hands lists to the Q&A view. The Q&A logic puts each question
 * the room sends here when it is asked, answered or published.
 */
public class QaMsgQueue {
    private static final QaMsgQueue INS = new QaMsgQueue();
    private final Map<String, RtQaMsg> msgs = new LinkedHashMap<>();
    private OnQaHolderListener listener;
    private int msgCount;
    private long selfId;
    private volatile RtSdk sdk;

    public interface OnQaHolderListener {
        boolean isLvBottom();

        boolean isSelfLvBottom();

        void refreshMsg(List<RtQaMsg> lists, boolean isLatest);

        void onPullMsg(List<RtQaMsg> lists, boolean isLatest);

        void onLoadMsg(List<RtQaMsg> lists, boolean isLatest);

        void onCancelMsg(List<RtQaMsg> lists, boolean isLatest);

        void refreshSelfMsg(List<RtQaMsg> lists, boolean isLatest);

        void onPullSelfMsg(List<RtQaMsg> lists, boolean isLatest);

        void onLoadSelfMsg(List<RtQaMsg> lists, boolean isLatest);

        void onCancelSelfMsg(List<RtQaMsg> lists, boolean isLatest);
    }

    public static QaMsgQueue getIns() {
        return INS;
    }

    public synchronized void initMsgDb(Context context) {
        msgs.clear();
        msgCount = 0;
    }

    public void setOnQaHolderListener(OnQaHolderListener listener) {
        this.listener = listener;
    }

    /** A new or changed question. */
    public void putMsg(RtQaMsg msg) {
        synchronized (this) {
            if (!msgs.containsKey(msg.getQuestionId())) {
                msgCount++;
            }
            msgs.put(msg.getQuestionId(), msg);
        }
        OnQaHolderListener l = listener;
        if (l != null) {
            l.refreshMsg(all(), true);
            l.refreshSelfMsg(self(selfId), true);
        }
    }

    private synchronized List<RtQaMsg> all() {
        return new ArrayList<>(msgs.values());
    }

    private synchronized List<RtQaMsg> self(long ownerId) {
        List<RtQaMsg> list = new ArrayList<>();
        for (RtQaMsg m : msgs.values()) {
            if (m.getQuestionOwnerId() == ownerId) {
                list.add(m);
            }
        }
        return list;
    }

    public void getLatestQaMsgsList() {
        OnQaHolderListener l = listener;
        if (l != null) {
            l.refreshMsg(all(), true);
        }
    }

    public void getMsgList() {
        getLatestQaMsgsList();
    }

    public void onMessageFresh() {
        OnQaHolderListener l = listener;
        if (l != null) {
            l.onPullMsg(all(), true);
        }
    }

    public void onMessageLoadMore() {
        OnQaHolderListener l = listener;
        if (l != null) {
            l.onLoadMsg(all(), true);
        }
    }

    public void getSelfQaLatestMsg(long selfId) {
        this.selfId = selfId;
        OnQaHolderListener l = listener;
        if (l != null) {
            l.refreshSelfMsg(self(selfId), true);
        }
    }

    public void onSelfMessageFresh(long selfId) {
        this.selfId = selfId;
        OnQaHolderListener l = listener;
        if (l != null) {
            l.onPullSelfMsg(self(selfId), true);
        }
    }

    public void onSelfMessageLoadMore(long selfId) {
        this.selfId = selfId;
        OnQaHolderListener l = listener;
        if (l != null) {
            l.onLoadSelfMsg(self(selfId), true);
        }
    }

    /** The room client whose Q&A callback this queue serves: a withdrawal goes to its room. */
    public void attach(RtSdk sdk) {
        this.sdk = sdk;
    }

    /** Withdraws a question: the room no longer holds it, and both lists shown drop it. */
    public void cancelQaMsg(String questionId, boolean bSelf) {
        RtSdk room = sdk;
        if (room != null) {
            room.qaCancel(questionId);
        }
        synchronized (this) {
            msgs.remove(questionId);
        }
        OnQaHolderListener l = listener;
        if (l != null) {
            l.onCancelMsg(all(), true);
            l.onCancelSelfMsg(self(selfId), true);
        }
    }

    public boolean isQaLatest() {
        return true;
    }

    public boolean isSelfQaLatest() {
        return true;
    }

    public synchronized int getMsgCount() {
        return msgCount;
    }

    public synchronized void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public synchronized void updateRtQaMsgReadFlag(long time) {
        int unread = 0;
        for (RtQaMsg m : msgs.values()) {
            if (m.getQuestionTime() > time) {
                unread++;
            }
        }
        msgCount = unread;
    }

    public void resetSelfList() {
    }
}
