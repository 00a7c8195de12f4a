package com.gensee.glivesdk.holder.chat;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.entity.chat.HongbaoMessage;
import com.gensee.entity.chat.MedalMessage;
import com.gensee.entity.chat.PraiseMessage;
import com.gensee.entity.chat.TipMessage;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.live.LiveAcitivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.InputBottomHolder;
import com.gensee.glivesdk.holder.bottom.QcInputBottomHolder;
import com.gensee.glivesdk.holder.chat.impl.PublicChatAdapter;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.util.ResManager;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;

import java.util.Calendar;
import java.util.List;

public class PublicChatHolder extends ChatHolder implements MsgQueue.OnPublicChatHolderListener, InputBottomHolder.OnPublicChatBottomListener, PublicChatSelfHolder.OnChatSelfHolderListener, AdapterView.OnItemLongClickListener, View.OnTouchListener, NewMsgHolder.OnNewMsgListener {
    private RelativeLayout lyPublicChat;//公聊聊天消息界面
    /**
     * Created on first private-chat request by privateToUser and reused after that.
     */
    private PrivateChatHolder privateChatHolder;//私聊消息内容界面
    private QcInputBottomHolder mInputBottomHolder;//聊天输入模块
    private PublicChatSelfHolder mSelfLvHolder;//仅自己可见模块
    /**
     * Last raw touch position on the list; the copy popup opens at this point.
     */
    private int nowRawX;
    private int nowRawY;
    private NewMsgHolder mNewMsgHolder;

    /**
     * Registers with the shared MsgQueue so queue updates reach this holder.
     */
    public PublicChatHolder(View view, Object extra) {
        super(view, extra);
        MsgQueue.getIns().setOnPublicChatHolderListener(this);
    }

    /**
     * Null is accepted: private chat and sendPublicMsg then work without the bottom input module.
     */
    public void setQcInputBottomHolder(QcInputBottomHolder inputBottomHolder) {
        this.mInputBottomHolder = inputBottomHolder;
        if (null != mInputBottomHolder) {
            mInputBottomHolder.setOnPublicChatBottomListener(this);

        }
    }

    @Override
    protected void initComp(Object extra) {
        lyPublicChat = (RelativeLayout) findViewById(R.id.public_chat_ly);
        super.initComp(extra);
        lvChat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfo userInfo = onChatItemClick(position, id);
                privateToUser(userInfo);
            }
        });
        adapter = new PublicChatAdapter();
        ((PublicChatAdapter) adapter).setMyTextViewLongClickListener((v, position) -> onItemLongClick(null, v, position + 1, 0));
        lvChat.setAdapter(adapter);
        lvChat.setOnItemLongClickListener(this);
        // Touches are recorded so a later long click knows where to place the popup.
        lvChat.setOnTouchListener(this);
        //仅自己可见模块
        mSelfLvHolder = new PublicChatSelfHolder(findViewById(R.id.public_chat_my_ly), extra);
        mSelfLvHolder.setOnChatSelfHolderListener(this);

        //新消息提示
        mNewMsgHolder = new NewMsgHolder(findViewById(R.id.new_msg_ly), null);
        mNewMsgHolder.setOnNewMsgListener(this);

        if (getContext() instanceof LiveAcitivity) {
            ((LiveAcitivity) getContext()).addToSkinSwitchList(this);
        }
    }

    @Override
    public void onSwitchSkin() {
        super.onSwitchSkin();
        View root = (View) findViewById(ResManager.getId("public_chat_view_root"));
        root.setBackgroundResource(ResManager.getColorId("gl_chat_bg"));
        // Redraws existing rows with the new skin; an empty list has nothing to redraw.
        if (adapter.getCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData(Object extra) {
    }

    /**
     * Queue work runs on ThreadPool, not on the calling thread.
     */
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
    public void privateToUser(UserInfo userInfo) {
        // onChatItemClick can yield null; such clicks open nothing.
        if (userInfo == null)
            return;

        if (privateChatHolder == null) {
            privateChatHolder = new PrivateChatHolder(rootView.findViewById(R.id.private_chat_ly), chatImpl);
            privateChatHolder.setInputBottomHolder(mInputBottomHolder);
        }
        privateChatHolder.setToUser(userInfo);
    }

    /**
     * 长按弹出复制弹窗
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AbsChatMessage absChatMessage = (AbsChatMessage) adapter.getItem(position - 1);
        if (absChatMessage == null)
            return true;
        String text = absChatMessage.getText();
        if (TextUtils.isEmpty(text)) return true;
        // Html.fromHtml strips markup. A literal <span>...</span> wrapper left in the plain text
        // is then cut off, e.g. "<span>hi</span>" -> "hi".
        text = Html.fromHtml(text).toString();
        if (text.startsWith("<span>") && text.endsWith("</span>"))
            text = text.substring("<span>".length(), text.length() - "</span>".length());
        boolean showPrivateTv = false;
        View anchorView;
        if (absChatMessage instanceof HongbaoMessage) {
            anchorView = view.findViewById(R.id.hb_msg_tv);
            showPrivateTv = true;
        } else if (absChatMessage instanceof TipMessage || absChatMessage instanceof MedalMessage) {//已领取实时红包/红包提示/奖章领取提示
            UserInfo selfInfo = RTLive.getIns().getSelf();
            if (selfInfo != null && selfInfo.getId() == absChatMessage.getSendUserId()) {
                text = getContext().getResources().getString(R.string.gl_chat_me) + " ";
            }
            //去掉nickName,去掉领取成功,或去掉获得了奖章,剩下的就是完整内容
            text = (absChatMessage instanceof MedalMessage ? GenseeUtils.filterMedalPraiseNickName(text) : GenseeUtils.filterNickName(text)) + (absChatMessage instanceof MedalMessage ? getContext().getResources().getString(R.string.gl_medal_receiver_msg) : getContext().getResources().getString(R.string.gl_gs_tip_tiped));
            anchorView = view.findViewById(R.id.hb_msg_ly_tip);
        } else if (absChatMessage instanceof PraiseMessage) {//点赞提示
            anchorView = view.findViewById(R.id.hb_msg_ly_tip);
        } else {
            anchorView = view.findViewById(R.id.content_tv);
        }

        showCopyPopupWindow(anchorView, showPrivateTv, nowRawX, nowRawY, text);
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        nowRawX = (int) event.getRawX();
        nowRawY = (int) event.getRawY();
        return false;
    }

    @Override
    protected void onScrollToBottom(boolean bottom) {
        super.onScrollToBottom(bottom);
        // Only when at the bottom, on the latest page and with unread messages: the count is
        // reset, the badge is hidden and messages are marked read as of now.
        if (bottom) {
            if (MsgQueue.getIns().isPublicLatest()) {
                if (MsgQueue.getIns().getMsgCount() != 0) {
                    MsgQueue.getIns().setMsgCount(0);
                    showChatNewMsgs(false, 0);
                    ThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            MsgQueue.getIns().updateRtChatMsgReadFlag(Calendar.getInstance().getTimeInMillis());
                        }
                    });
                }
            }
        }
    }

    @Override
    public void show(boolean show) {
        lyPublicChat.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void sendPublicMsg(String content, String richText) {
        if (chatImpl != null) {
            chatImpl.sendPublicMsg(content, richText);
        }

        if (mInputBottomHolder == null)
            return;

        // After sending, the view jumps to the latest messages unless it is already at the bottom
        // of the latest page. In self-only mode the self list is used instead.
        if (!mInputBottomHolder.isSelfSelected()) {
            if (!getLvBottom() || !MsgQueue.getIns().isPublicLatest()) {
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        setLvBottom(true);
                        MsgQueue.getIns().getLatestMsgsList();
                    }
                });
            }
        } else if (mSelfLvHolder != null) {
            if (!(isSelfLvBottom() && MsgQueue.getIns().isSelfLatest())) {
                UserInfo self = RTLive.getIns().getSelf();
                // The self list is keyed by the own user id, so nothing is reloaded until self is
                // known.
                if (self != null) {
                    ThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            mSelfLvHolder.resetLvBottom(true);
                            MsgQueue.getIns().getSelfLatestMsg(self.getId());
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getChatMode() {
        return chatImpl.getChatMode();
    }

    @Override
    public boolean isLvBottom() {
        return getLvBottom();
    }

    @Override
    public boolean isSelfLvBottom() {
        return mSelfLvHolder != null && mSelfLvHolder.getLvBottom();
    }


    @Override
    public void refreshSelfMsg(List<AbsChatMessage> msgList, final boolean refreshBottom) {
        // Posted so the empty-list hint is shown through post().
        post(new Runnable() {
            @Override
            public void run() {
                if (msgList.size() <= 0 && mInputBottomHolder != null) {
                    mInputBottomHolder.onlyMeMsg(getString(R.string.gl_chat_only_me));
                }
            }
        });
        if (mSelfLvHolder != null) {
            // 10004 tags a full self-list refresh; 10005 to 10007 tag pull, load and cancel on the
            // self list.
            mSelfLvHolder.refreshMsg(10004, msgList, refreshBottom);
        }
    }

    @Override
    public void onPullSelfMsg(List<AbsChatMessage> onPullMsgSelf, boolean reBootom) {
        if (mSelfLvHolder != null) {
            mSelfLvHolder.refreshMsg(10005, onPullMsgSelf, reBootom);
        }
    }

    @Override
    public void onLoadSelfMsg(List<AbsChatMessage> onLoadMsgSelf, boolean reBootom) {
        if (mSelfLvHolder != null) {
            mSelfLvHolder.refreshMsg(10006, onLoadMsgSelf, reBootom);
        }
    }

    @Override
    public void onCancelMsg(List<AbsChatMessage> cancelMsg, boolean selfRef) {
        refreshMsg(10001, cancelMsg, selfRef);
    }

    @Override
    public void onSelfCancelMsg(List<AbsChatMessage> cancelMsgSelf, final boolean selfRef) {
        mSelfLvHolder.refreshMsg(10007, cancelMsgSelf, selfRef);
    }

    @Override
    public void refreshMsg(List<AbsChatMessage> msgList, final boolean refreshBottom) {
        refreshMsg(10000, msgList, refreshBottom);
    }

    @Override
    public void onPullMsg(List<AbsChatMessage> onPullMsg, boolean reBootom) {
        refreshMsg(10002, onPullMsg, reBootom);
    }

    @Override
    public void onLoadMsg(List<AbsChatMessage> onLoadMsg, boolean reBootom) {
        refreshMsg(10003, onLoadMsg, reBootom);
        // Loading into the bottom means the newest messages are on screen, so they are marked read
        // as of now.
        if (reBootom) {//转为已读
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    MsgQueue.getIns().updateRtChatMsgReadFlag(Calendar.getInstance().getTimeInMillis());
                }
            });
        }
    }

    /**
     * The list goes in obj and the bottom flag under "LATEST"; whatever reads these messages must
     * use the same key. Codes 10000 to 10003 tag refresh, cancel, pull and load.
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


    @Override
    public void querySelfMsg(boolean isSelfSelected) {
        if (mSelfLvHolder != null) {
            mSelfLvHolder.show(isSelfSelected);
        }
        // Self mode hides the new-message badge and loads the own messages. Public mode shows the
        // badge with the queued count, reloads the public list and resets the self list.
        if (isSelfSelected) {
            showChatNewMsgs(false, 0);
            final UserInfo self = RTLive.getIns().getSelf();
            if (self != null) {
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        MsgQueue.getIns().getSelfLatestMsg(self.getId());
                    }
                });
            }
        } else {
            showChatNewMsgs(true, MsgQueue.getIns().getMsgCount());
            MsgQueue.getIns().getMsgList();
            MsgQueue.getIns().resetSelfList();
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void showChatNewMsgs(boolean newMsgs, int count) {
        mNewMsgHolder.setNewMsg(newMsgs, count);
    }

    @Override
    public void onNewMsgCount(int count) {
        showChatNewMsgs(true, count);
    }

    @Override
    public void onNewMsgClick() {
        setLvBottom(true);
        MsgQueue.getIns().getLatestMsgsList();
    }
}
