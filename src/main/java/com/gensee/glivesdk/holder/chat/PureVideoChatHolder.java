package com.gensee.glivesdk.holder.chat;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.chat.impl.PortraitChatAdapter;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.CustomInputDialog;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.utils.ThreadPool;

import java.util.List;

/**
 * Chat overlay for pure-video mode. It has no self-only list, so the self callbacks do nothing and
 * isSelfLvBottom is always false.
 */
public class PureVideoChatHolder extends ChatHolder implements MsgQueue.OnPublicChatHolderListener, ChatHolder.OnCalcLVHeightAfterNewMsgListener, NewMsgHolder.OnNewMsgListener {

    private View iv_start_chat;
    private ImageView iv_close_chat;
    private View pure_video_chat_ly;
    private NewMsgHolder mNewMsgHolder;

    /**
     * Registers with the shared MsgQueue so queue updates reach this holder.
     */
    public PureVideoChatHolder(View view, Object extra) {
        super(view, extra);
        MsgQueue.getIns().setOnPublicChatHolderListener(this);
    }

    @Override
    protected void initComp(Object extra) {
        super.initComp(extra);

        iv_close_chat = (ImageView) findViewById(R.id.iv_close_chat);
        iv_close_chat.setOnClickListener(this);
        iv_start_chat = findViewById(R.id.iv_start_chat);
        iv_start_chat.setOnClickListener(this);
        pure_video_chat_ly = findViewById(R.id.pure_video_chat_ly);

        adapter = new PortraitChatAdapter();
        setCalcLVHeightAfterNewMsgListener(this);
        lvChat.setAdapter(adapter);
        GenseeUtils.initChatResource(getContext().getApplicationContext());

        mNewMsgHolder = new NewMsgHolder(findViewById(R.id.new_msg_ly), null);
        mNewMsgHolder.setOnNewMsgListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_start_chat) {
            // Each tap builds and shows a new input dialog.
            CustomInputDialog.Builder builder = new CustomInputDialog.Builder(getContext());
            CustomInputDialog mInputDialog = builder.create();
            mInputDialog.show();
        } else if (viewId == R.id.iv_close_chat) {
            switchChatViewVisibility();
        }
    }

    public void sendPublicMsg(String content, String richText) {
        if (chatImpl != null) {
            chatImpl.sendPublicMsg(content, richText);
        }
        // After sending, the view jumps to the latest messages unless it is already at the bottom
        // of the latest page.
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

    @Override
    protected void initData(Object extra) {
    }

    @Override
    public void calcLVHeightAfterNewMsg() {
        // Caps the list at five rows of height once it holds more than five items, e.g. 8 items ->
        // height of 5 rows. With five or fewer, the height is left unchanged.
        if (lvChat.getCount() > 5) {
            GenseeUtils.setListViewHeightBasedOnChildren(lvChat, 5);
        }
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

    private void switchChatViewVisibility() {
        // The close button's selected state means "chat hidden". It starts unselected, so the
        // first tap hides the chat, and it is flipped after every toggle.
        boolean isVisible = iv_close_chat.isSelected();
        if (isVisible) {
            iv_close_chat.setImageResource(R.drawable.ic_open_chat);
            pure_video_chat_ly.setVisibility(View.VISIBLE);
            iv_start_chat.setVisibility(View.VISIBLE);
        } else {
            iv_close_chat.setImageResource(R.drawable.ic_close_chat);
            pure_video_chat_ly.setVisibility(View.GONE);
            iv_start_chat.setVisibility(View.GONE);
        }

        iv_close_chat.setSelected(!isVisible);
    }


    /**
     * The list goes in obj and the bottom flag under "LATEST"; codes 10000 to 10003 tag refresh,
     * cancel, pull and load.
     */
    private void refreshMsg(final int what, List<AbsChatMessage> msgList, final boolean refreshBottom) {
        Message message = new Message();
        message.obj = msgList;
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putBoolean("LATEST", refreshBottom);
        message.setData(bundle);
        sendMessage(message);
    }

    public void onStop() {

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
    public void refreshSelfMsg(List<AbsChatMessage> msgList, boolean refreshBottom) {

    }

    @Override
    public void onCancelMsg(List<AbsChatMessage> cancelMsg, boolean selfRef) {
        refreshMsg(10001, cancelMsg, selfRef);
    }

    @Override
    public void refreshMsg(List<AbsChatMessage> msgList, final boolean refreshBottom) {
        refreshMsg(10000, msgList, refreshBottom);
    }

    @Override
    public void onPullMsg(List<AbsChatMessage> onPullMsg, boolean reBottom) {
        refreshMsg(10002, onPullMsg, reBottom);
    }

    @Override
    public void onPullSelfMsg(List<AbsChatMessage> onPullMsgSelf, boolean reBottom) {

    }

    @Override
    public void onLoadMsg(List<AbsChatMessage> onLoadMsg, boolean reBottom) {
        refreshMsg(10003, onLoadMsg, reBottom);
    }

    @Override
    public void onLoadSelfMsg(List<AbsChatMessage> onLoadMsgSelf, boolean reBottom) {

    }

    @Override
    public void onSelfCancelMsg(List<AbsChatMessage> cancelMsgSelf, boolean selfRef) {

    }

    @Override
    protected void onScrollToBottom(boolean bottom) {
        super.onScrollToBottom(bottom);
        // Clears the unread count and badge only at the bottom of the latest page; no read flag is
        // written here.
        if (bottom) {
            if (MsgQueue.getIns().isPublicLatest()) {
                if (MsgQueue.getIns().getMsgCount() != 0) {
                    MsgQueue.getIns().setMsgCount(0);
                    mNewMsgHolder.setNewMsg(false, 0);
                }
            }
        }
    }

    @Override
    public void onNewMsgCount(int count) {
        mNewMsgHolder.setNewMsg(true, count);
    }

    @Override
    public void onNewMsgClick() {
        setLvBottom(true);
        MsgQueue.getIns().getLatestMsgsList();
    }
}
