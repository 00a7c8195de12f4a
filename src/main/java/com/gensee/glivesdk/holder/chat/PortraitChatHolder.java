/*
 * Shows the public chat list in portrait layout, fed by the MsgQueue singleton. Each queue
 * callback brings a message list and a "latest" flag and is wrapped into a handler Message with a
 * code from 10000 to 10003. Refresh, load-more and jump-to-latest calls to the queue run on
 * ThreadPool, off the calling thread. A NewMsgHolder banner shows the count of unseen messages and
 * is cleared once the list reaches the bottom while the queue holds the latest messages. Callbacks
 * for the user's own messages are ignored.
 */
package com.gensee.glivesdk.holder.chat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.glivesdk.adapter.GridViewAvatarAdapter;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.chat.impl.PortraitChatAdapter;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.utils.ThreadPool;

import java.util.List;

public class PortraitChatHolder extends ChatHolder implements MsgQueue.OnPublicChatHolderListener,
        ViewPager.OnPageChangeListener, GridViewAvatarAdapter.SelectAvatarInterface, NewMsgHolder.OnNewMsgListener {

    private NewMsgHolder mNewMsgHolder;

    public PortraitChatHolder(View view, Object obj) {
        super(view, obj);
        // Registers as the public-chat listener of the process-wide MsgQueue as soon as the holder
        // is constructed.
        MsgQueue.getIns().setOnPublicChatHolderListener(this);
    }

    protected void initComp(Object obj) {
        super.initComp(obj);
        GenseeUtils.initChatResource(getContext().getApplicationContext());
        this.adapter = new PortraitChatAdapter();

        this.lvChat.setAdapter(adapter);

        mNewMsgHolder = new NewMsgHolder(findViewById(R.id.new_msg_ly), null);
        mNewMsgHolder.setOnNewMsgListener(this);
    }

    /**
     * The code in what names the update kind (10000 refresh, 10001 cancel, 10002 pull, 10003
     * load), and the "LATEST" bundle entry carries the flag.
     */
    private void refreshMsg(int i, List<AbsChatMessage> list, boolean z) {
        Message message = new Message();
        message.obj = list;
        message.what = i;
        Bundle bundle = new Bundle();
        bundle.putBoolean("LATEST", z);
        message.setData(bundle);
        sendMessage(message);
    }

    protected void refresh() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MsgQueue.getIns().onMessageFresh();
            }
        });
    }

    public void onLoadMsg(List<AbsChatMessage> list, boolean z) {
        refreshMsg(10003, list, z);
    }

    public void refreshMsg(List<AbsChatMessage> list, boolean z) {
        refreshMsg(10000, list, z);
    }

    protected void loadMore() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MsgQueue.getIns().onMessageLoadMore();
            }
        });
    }

    protected void initData(Object obj) {
    }

    public boolean isLvBottom() {
        return getLvBottom();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Always false, so this holder never reports being at the bottom of the own-message list.
     */
    public boolean isSelfLvBottom() {
        return false;
    }

    public void onCancelMsg(List<AbsChatMessage> list, boolean z) {
        refreshMsg(10001, list, z);
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageSelected(int i) {
    }

    public void onPullMsg(List<AbsChatMessage> list, boolean z) {
        refreshMsg(10002, list, z);
    }

    public void onPullSelfMsg(List<AbsChatMessage> list, boolean z) {
    }

    public void onLoadSelfMsg(List<AbsChatMessage> list, boolean z) {
    }

    public void onSelfCancelMsg(List<AbsChatMessage> list, boolean z) {
    }

    public void refreshSelfMsg(List<AbsChatMessage> list, boolean z) {
    }

    @Override
    protected void onScrollToBottom(boolean bottom) {
        super.onScrollToBottom(bottom);
        // Resets the unseen count only when the list is at the bottom, the queue holds the latest
        // messages, and the count is not already 0.
        if (bottom && MsgQueue.getIns().isPublicLatest() && MsgQueue.getIns().getMsgCount() != 0) {
            MsgQueue.getIns().setMsgCount(0);
            mNewMsgHolder.setNewMsg(false, 0);
        }
    }

    @Override
    public void selectAvatar(String key, Drawable drawable) {

    }

    @Override
    public void onNewMsgCount(int count) {
        mNewMsgHolder.setNewMsg(true, count);
    }

    @Override
    public void onNewMsgClick() {
        // Marks the list as at the bottom before asking the queue for the newest messages.
        setLvBottom(true);
        MsgQueue.getIns().getLatestMsgsList();
    }

    /**
     * Sends through chatImpl only if one is set. If the list is not at the bottom or the queue is
     * not on the latest page, a pool thread then marks the list as at the bottom and requests the
     * newest messages.
     */
    public void sendPublicMsg(String text, String key) {
        if (this.chatImpl != null) {
            this.chatImpl.sendPublicMsg(text, key);
        }
        if (!getLvBottom() || !MsgQueue.getIns().isPublicLatest()) {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    setLvBottom(true);
                    MsgQueue.getIns().getLatestMsgsList();
                }
            });
        }
    }
}
