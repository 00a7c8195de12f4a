/*
 * Shows the user's own chat list by feeding ChatHolder's message path. refreshMsg maps the
 * 10004-10007 codes onto ChatHolder's 10000-10003 and sends them with LATEST in the bundle, so
 * onMessage does the display and scrolling. Pull-down and pull-up reach loadSelf, which asks
 * MsgQueue on ThreadPool for the user's messages. A row click passes the sender from
 * onChatItemClick to privateToUser.
 */
package com.gensee.glivesdk.holder.chat;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.holder.chat.impl.PublicChatAdapter;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;

import java.util.List;

/**
 * The "only me" chat list: the user's own public messages and those addressed to the user. Its
 * updates come as 10004 refresh, 10005 pull-down, 10006 pull-up and 10007 recall.
 */
public class PublicChatSelfHolder extends ChatHolder {

    public interface OnChatSelfHolderListener {
        void privateToUser(UserInfo userInfo);
    }

    private OnChatSelfHolderListener onChatSelfHolderListener;

    public PublicChatSelfHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        super.initComp(value);
        // Set after super.initComp so lvChat exists; until then onMessage ignores updates because
        // adapter is null.
        adapter = new PublicChatAdapter();
        lvChat.setAdapter(adapter);
        lvChat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a row with another user in the room reaches the listener.
                UserInfo userInfo = onChatItemClick(position, id);
                if (userInfo != null && onChatSelfHolderListener != null) {
                    onChatSelfHolderListener.privateToUser(userInfo);
                }
            }
        });
        show(false);
    }

    @Override
    protected void initData(Object value) {
    }

    public void setOnChatSelfHolderListener(OnChatSelfHolderListener listener) {
        this.onChatSelfHolderListener = listener;
    }

    /**
     * Takes a 10004-10007 update from any thread and shows it on the main thread.
     */
    public void refreshMsg(int what, List<AbsChatMessage> msgList, boolean latest) {
        // onto ChatHolder's 10000 refresh, 10002 pull-down, 10003 pull-up and 10001 recall
        Message message = obtainMessage(what == 10007 ? 10001 : what == 10004 ? 10000 : what - 3, msgList);
        // With that mapping 10006 becomes 10003 and 10005 becomes 10002; any other code drops by
        // 3, so 10008 becomes 10005, which onMessage ignores.
        Bundle bundle = new Bundle();
        // onMessage reads LATEST to decide whether to scroll to the newest row.
        bundle.putBoolean("LATEST", latest);
        message.setData(bundle);
        sendMessage(message);
    }

    public void resetLvBottom(boolean bottom) {
        setLvBottom(bottom);
    }

    @Override
    protected void refresh() {
        loadSelf(false);
    }

    @Override
    protected void loadMore() {
        loadSelf(true);
    }

    /**
     * more is true for pull-up (loadMore) and false for pull-down (refresh).
     */
    private void loadSelf(final boolean more) {
        final UserInfo self = RTLive.getIns().getSelf();
        // Without the self user no request is made, so both pull states end here at once.
        if (self == null) {
            lvChat.stopRefresh();
            lvChat.stopLoadMore();
            return;
        }
        // MsgQueue is queried off the calling thread, using the self user read just before.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (more) {
                    MsgQueue.getIns().onSelfMessageLoadMore(self.getId());
                } else {
                    MsgQueue.getIns().onSelfMessageFresh(self.getId());
                }
            }
        });
    }
}
