package com.gensee.glivesdk.holder.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.gensee.adapter.AbstractAdapter;
import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.view.xlistview.XListView;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.routine.UserInfo;

import java.util.List;

/**
 * Base of the chat lists. Subclasses turn MsgQueue callbacks into messages to themselves (10000
 * refresh, 10001 recall, 10002 pull-down, 10003 pull-up, the private chat's 30000, 30002 and 30003
 * alike; the list in obj and "LATEST" telling whether it ends with the newest message); this class
 * shows them in lvChat, keeps whether the list sits at its bottom and pulls older/newer pages
 * through refresh and loadMore.
 */
public abstract class ChatHolder extends BaseHolder implements XListView.IXListViewListener {

    /** Told after new rows were shown, so a list sized to its content can measure again. */
    public interface OnCalcLVHeightAfterNewMsgListener {
        void calcLVHeightAfterNewMsg();
    }

    protected XListView lvChat;
    protected AbstractAdapter adapter;
    protected ChatImpl chatImpl;
    private boolean lvBottom = true;
    private OnCalcLVHeightAfterNewMsgListener calcLVHeightAfterNewMsgListener;

    public ChatHolder(View rootView, Object value) {
        super(rootView, value);
    }

    /**
     * Finds the chat list, or puts one into the chat panel when the layout holds none.
     */
    @Override
    protected void initComp(Object value) {
        if (value instanceof ChatImpl) {
            chatImpl = (ChatImpl) value;
        }
        View list = findViewById(R.id.gl_chat_lv);
        if (list instanceof XListView) {
            lvChat = (XListView) list;
        } else {
            lvChat = new XListView(getContext());
            lvChat.setId(R.id.gl_chat_lv);
            View panel = findViewById(R.id.public_chat_ly);
            ViewGroup parent = panel instanceof ViewGroup ? (ViewGroup) panel
                    : rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
            if (parent != null) {
                parent.addView(lvChat, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        lvChat.setXListViewListener(this);
        lvChat.setOnScrollStopListener(new Runnable() {
            @Override
            public void run() {
                boolean bottom = lvChat.isBottom();
                setLvBottom(bottom);
                onScrollToBottom(bottom);
            }
        });
    }

    public void setCalcLVHeightAfterNewMsgListener(OnCalcLVHeightAfterNewMsgListener listener) {
        this.calcLVHeightAfterNewMsgListener = listener;
    }

    public boolean getLvBottom() {
        return lvBottom;
    }

    public void setLvBottom(boolean lvBottom) {
        this.lvBottom = lvBottom;
    }

    /** Asks the queue for the page before the shown one. */
    protected abstract void refresh();

    /** Asks the queue for the page after the shown one. */
    protected abstract void loadMore();

    @Override
    public void onRefresh() {
        setLvBottom(false);
        refresh();
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    /**
     * Told how many messages arrived while the list was scrolled away from its bottom.
     */
    public void onNewMsgCount(int count) {
    }

    /**
     * Called when the list stops scrolling, telling whether its last row is in view.
     */
    protected void onScrollToBottom(boolean bottom) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(int what, Object obj, Bundle bundle) {
        if (what >= 30000 && what <= 30003) {
            what -= 20000;
        }
        if (what < 10000 || what > 10003 || adapter == null) {
            return;
        }
        List<AbsChatMessage> msgList = (List<AbsChatMessage>) obj;
        boolean latest = bundle != null && bundle.getBoolean("LATEST");
        adapter.notifyData(msgList);
        switch (what) {
            case 10000:
                if (getLvBottom() && latest) {
                    scrollToBottom();
                } else if (MsgQueue.getIns().getMsgCount() > 0) {
                    onNewMsgCount(MsgQueue.getIns().getMsgCount());
                }
                break;
            case 10002:
                lvChat.stopRefresh();
                lvChat.setSelection(0);
                break;
            case 10003:
                lvChat.stopLoadMore();
                if (latest) {
                    setLvBottom(true);
                    scrollToBottom();
                }
                break;
            default:
                break;
        }
        if (calcLVHeightAfterNewMsgListener != null) {
            calcLVHeightAfterNewMsgListener.calcLVHeightAfterNewMsg();
        }
    }

    /**
     * Shows the messages in the list.
     */
    public void notifyData(List<? extends AbsChatMessage> msgList) {
        if (adapter != null) {
            adapter.notifyData(msgList);
        }
    }

    private void scrollToBottom() {
        lvChat.setSelection(lvChat.getCount() - 1);
    }

    /**
     * The sender of the clicked row (list positions count the header row), or null for the user's
     * own messages and rows without a sender in the room.
     */
    protected UserInfo onChatItemClick(int position, long id) {
        Object item = adapter == null ? null : adapter.getItem(position - 1);
        if (!(item instanceof AbsChatMessage)) {
            return null;
        }
        long senderId = ((AbsChatMessage) item).getSendUserId();
        UserInfo self = RTLive.getIns().getSelf();
        if (self != null && self.getId() == senderId) {
            return null;
        }
        return RTLive.getIns().getUserById(senderId);
    }
}
