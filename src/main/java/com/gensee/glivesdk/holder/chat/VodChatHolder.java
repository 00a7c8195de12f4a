package com.gensee.glivesdk.holder.chat;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.glivesdk.core.VodPlayerImp;
import com.gensee.glivesdk.holder.chat.impl.vod.VodChatAdapter;
import com.gensee.glivesdk.holder.chat.impl.vod.VodChatImpl;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.utils.ThreadPool;

import java.util.List;

/**
 * Chat for recorded playback. Messages come from the player through onVodChatMsg, and there are no
 * self-only lists or new-message badge.
 */
public class VodChatHolder extends ChatHolder implements MsgQueue.OnPublicChatHolderListener, VodPlayerImp.OnVodChatListener {

    private VodChatImpl mVodChatImpl;

    public VodChatHolder(View view, Object extra) {
        super(view, extra);
        MsgQueue.getIns().setOnPublicChatHolderListener(this);
        // The impl is created here, so onVodChatMsg and release always have one to use.
        mVodChatImpl = new VodChatImpl();
    }

    @Override
    protected void initComp(Object extra) {
        super.initComp(extra);
        adapter = new VodChatAdapter();
        lvChat.setAdapter(adapter);
    }

    @Override
    protected void initData(Object extra) {
    }

    @Override
    protected void refresh() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MsgQueue.getIns().onMessageFresh();
            }
        });
    }

    @Override
    protected void loadMore() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MsgQueue.getIns().onMessageLoadMore();
            }
        });
    }

    @Override
    public boolean isLvBottom() {
        return getLvBottom();
    }

    @Override
    public boolean isSelfLvBottom() {
        return false;
    }

    @Override
    public void refreshSelfMsg(List<AbsChatMessage> msgList, boolean isSelfSeleted) {

    }

    @Override
    public void onCancelMsg(List<AbsChatMessage> msgList, boolean selfRef) {
        refreshMsg(10001, msgList, selfRef);
    }

    @Override
    public void refreshMsg(List<AbsChatMessage> msgList, final boolean refreshBoom) {
        refreshMsg(10000, msgList, refreshBoom);
    }

    @Override
    public void onPullMsg(List<AbsChatMessage> onPullMsg, boolean refreshBom) {
        refreshMsg(10002, onPullMsg, refreshBom);
    }

    @Override
    public void onPullSelfMsg(List<AbsChatMessage> onPullMsgSelf, boolean refreshBoom) {

    }

    @Override
    public void onLoadMsg(List<AbsChatMessage> onLoadMsg, boolean refreshBoom) {
        refreshMsg(10003, onLoadMsg, refreshBoom);
    }

    @Override
    public void onLoadSelfMsg(List<AbsChatMessage> onLoadMsgSelf, boolean refreshBoom) {

    }

    @Override
    public void onSelfCancelMsg(List<AbsChatMessage> cancelMsgSelf, boolean refreshBoom) {

    }

    @Override
    public void onNewMsgCount(int count) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The list goes in obj and the bottom flag under "LATEST"; codes 10000 to 10003 tag refresh,
     * cancel, pull and load.
     */
    private void refreshMsg(final int what, List<AbsChatMessage> msgList, final boolean refreshBoom) {
        Message message = new Message();
        message.obj = msgList;
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putBoolean("LATEST", refreshBoom);
        message.setData(bundle);

        sendMessage(message);
    }

    @Override
    public void onVodChatMsg(List<ChatMsg> msgs) {
        if (null != mVodChatImpl) {
            mVodChatImpl.onVodChatMsg(msgs);
        }
    }


    /**
     * Releases the playback chat impl when the holder is done.
     */
    public void release() {
        if (null != mVodChatImpl) {
            mVodChatImpl.release();
        }
    }

    @Override
    protected void onScrollToBottom(boolean bottom) {
        super.onScrollToBottom(bottom);
        // The unread count is reset on every scroll callback, whether or not bottom is true.
        MsgQueue.getIns().setMsgCount(0);
    }
}
