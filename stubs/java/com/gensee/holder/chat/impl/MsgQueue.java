package com.gensee.holder.chat.impl;

import android.content.Context;

import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.entity.chat.PrivateMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Gensee SDK chat message queue: keeps the room's chat rows in memory (public
 * rows and private rows apart), counts unread public rows, and hands lists to the public and
 * private chat views. A row whose id is already queued is not added twice, so a message the room
 * delivers back to its sender appears once.
 */
public class MsgQueue {
    private static final MsgQueue INS = new MsgQueue();
    private final List<AbsChatMessage> publicMsgs = new ArrayList<>();
    private final List<PrivateMessage> privateMsgs = new ArrayList<>();
    private OnPublicChatHolderListener publicListener;
    private OnPrivateChatHolderListener privateListener;
    private int msgCount;
    private long readTime;
    private long toUserId;

    public interface OnPublicChatHolderListener {
        boolean isLvBottom();

        boolean isSelfLvBottom();

        void refreshMsg(List<AbsChatMessage> msgList, boolean isLatest);

        void onPullMsg(List<AbsChatMessage> msgList, boolean isLatest);

        void onLoadMsg(List<AbsChatMessage> msgList, boolean isLatest);

        void onCancelMsg(List<AbsChatMessage> msgList, boolean isLatest);

        void refreshSelfMsg(List<AbsChatMessage> msgList, boolean isLatest);

        void onPullSelfMsg(List<AbsChatMessage> msgList, boolean isLatest);

        void onLoadSelfMsg(List<AbsChatMessage> msgList, boolean isLatest);

        void onSelfCancelMsg(List<AbsChatMessage> msgList, boolean isLatest);
    }

    public interface OnPrivateChatHolderListener {
        boolean isLvBottom();

        void refreshMsg(List<AbsChatMessage> msgs, boolean isLatest, long toUserId);

        void onPullMsg(List<AbsChatMessage> msgs, boolean isLatest, long toUserId);

        void onLoadMsg(List<AbsChatMessage> msgs, boolean isLatest, long toUserId);
    }

    public static MsgQueue getIns() {
        return INS;
    }

    /** Starts a new room session: the queue is emptied. */
    public synchronized void initMsgDb(Context context) {
        clear();
    }

    public synchronized void clear() {
        publicMsgs.clear();
        privateMsgs.clear();
        msgCount = 0;
        readTime = 0;
    }

    public void setOnPublicChatHolderListener(OnPublicChatHolderListener listener) {
        this.publicListener = listener;
    }

    public void setOnPrivateChatHolderListener(OnPrivateChatHolderListener listener) {
        this.privateListener = listener;
    }

    public void addMsg(AbsChatMessage msg) {
        if (msg == null) {
            return;
        }
        List<AbsChatMessage> list;
        synchronized (this) {
            if (contains(msg.getId())) {
                return;
            }
            if (msg instanceof PrivateMessage) {
                privateMsgs.add((PrivateMessage) msg);
            } else {
                publicMsgs.add(msg);
                msgCount++;
            }
        }
        if (msg instanceof PrivateMessage) {
            PrivateMessage p = (PrivateMessage) msg;
            OnPrivateChatHolderListener l = privateListener;
            if (l != null) {
                long other = p.getSendUserId() == toUserId || p.getReceiveUserId() == toUserId ? toUserId : -1;
                if (other != -1) {
                    l.refreshMsg(conversation(toUserId), true, toUserId);
                }
            }
        } else {
            OnPublicChatHolderListener l = publicListener;
            if (l != null) {
                synchronized (this) {
                    list = new ArrayList<>(publicMsgs);
                }
                l.refreshMsg(list, true);
            }
        }
    }

    private boolean contains(String id) {
        if (id == null) {
            return false;
        }
        for (AbsChatMessage m : publicMsgs) {
            if (id.equals(m.getId())) {
                return true;
            }
        }
        for (AbsChatMessage m : privateMsgs) {
            if (id.equals(m.getId())) {
                return true;
            }
        }
        return false;
    }

    private synchronized List<AbsChatMessage> publicList() {
        return new ArrayList<>(publicMsgs);
    }

    private synchronized List<AbsChatMessage> selfList(long selfId) {
        List<AbsChatMessage> list = new ArrayList<>();
        for (AbsChatMessage m : publicMsgs) {
            if (m.getSendUserId() == selfId) {
                list.add(m);
            }
        }
        return list;
    }

    private synchronized List<AbsChatMessage> conversation(long otherId) {
        List<AbsChatMessage> list = new ArrayList<>();
        for (PrivateMessage m : privateMsgs) {
            if (m.getSendUserId() == otherId || m.getReceiveUserId() == otherId) {
                list.add(m);
            }
        }
        return list;
    }

    public void getLatestMsgsList() {
        OnPublicChatHolderListener l = publicListener;
        if (l != null) {
            l.refreshMsg(publicList(), true);
        }
    }

    public void getMsgList() {
        getLatestMsgsList();
    }

    public void onMessageFresh() {
        OnPublicChatHolderListener l = publicListener;
        if (l != null) {
            l.onPullMsg(publicList(), true);
        }
    }

    public void onMessageLoadMore() {
        OnPublicChatHolderListener l = publicListener;
        if (l != null) {
            l.onLoadMsg(publicList(), true);
        }
    }

    public void getSelfLatestMsg(long selfId) {
        OnPublicChatHolderListener l = publicListener;
        if (l != null) {
            l.refreshSelfMsg(selfList(selfId), true);
        }
    }

    public void onSelfMessageFresh(long selfId) {
        OnPublicChatHolderListener l = publicListener;
        if (l != null) {
            l.onPullSelfMsg(selfList(selfId), true);
        }
    }

    public void onSelfMessageLoadMore(long selfId) {
        OnPublicChatHolderListener l = publicListener;
        if (l != null) {
            l.onLoadSelfMsg(selfList(selfId), true);
        }
    }

    public void getPrivateLatestMsg(long selfId, long toUserId) {
        this.toUserId = toUserId;
        OnPrivateChatHolderListener l = privateListener;
        if (l != null) {
            l.refreshMsg(conversation(toUserId), true, toUserId);
        }
    }

    public void onPrivateMessageFresh(long fromUserId, long toUserId) {
        this.toUserId = toUserId;
        OnPrivateChatHolderListener l = privateListener;
        if (l != null) {
            l.onPullMsg(conversation(toUserId), true, toUserId);
        }
    }

    public void onPrivateMessageLoadMore(long fromUserId, long toUserId) {
        this.toUserId = toUserId;
        OnPrivateChatHolderListener l = privateListener;
        if (l != null) {
            l.onLoadMsg(conversation(toUserId), true, toUserId);
        }
    }

    /** A censored message is taken out of both lists and the public views are told. */
    public void removeMsg(long userId, String msgId) {
        boolean removed = false;
        synchronized (this) {
            for (Iterator<AbsChatMessage> it = publicMsgs.iterator(); it.hasNext(); ) {
                AbsChatMessage m = it.next();
                if (m.getSendUserId() == userId && msgId != null && msgId.equals(m.getId())) {
                    it.remove();
                    removed = true;
                }
            }
        }
        OnPublicChatHolderListener l = publicListener;
        if (removed && l != null) {
            l.onCancelMsg(publicList(), true);
            l.onSelfCancelMsg(selfList(userId), true);
        }
    }

    public boolean isPublicLatest() {
        return true;
    }

    public boolean isSelfLatest() {
        return true;
    }

    public boolean isPrivateLatest() {
        return true;
    }

    public synchronized int getMsgCount() {
        return msgCount;
    }

    public synchronized void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    /** Rows up to this time count as read. */
    public synchronized void updateRtChatMsgReadFlag(long time) {
        readTime = time;
        int unread = 0;
        for (AbsChatMessage m : publicMsgs) {
            if (m.getTime() > readTime) {
                unread++;
            }
        }
        msgCount = unread;
    }

    public void resetSelfList() {
    }

    public void resetToUserList() {
        toUserId = 0;
    }
}
