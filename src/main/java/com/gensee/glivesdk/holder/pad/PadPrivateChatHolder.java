/*
 * A tablet private-chat panel for one conversation partner at a time. setToUser picks the partner,
 * sets the title by online state and asks the MsgQueue singleton on a pool thread for the latest
 * messages. MsgQueue results come back through refreshMsg, onPullMsg and onLoadMsg, which wrap
 * them in a Message tagged with the partner id. onMessage then drops any batch whose OWNERID is
 * not the current partner. Join and leave callbacks switch the title between online and offline,
 * and close() clears the partner so later batches are ignored.
 */
package com.gensee.glivesdk.holder.pad;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.adapter.AbstractAdapter;
import com.gensee.adapter.AbstractViewHolder;
import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.entity.chat.PrivateMessage;
import com.gensee.glivesdk.app.ActivityManager;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.InputBottomHolder;
import com.gensee.glivesdk.holder.chat.ChatHolder;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;
import com.gensee.view.MyTextViewEx;

import java.util.ArrayList;
import java.util.List;

public class PadPrivateChatHolder extends ChatHolder implements InputBottomHolder.OnPrivateChatBottomListener, MsgQueue.OnPrivateChatHolderListener, RTLive.OnUserJoinLeaveListener, AdapterView.OnItemLongClickListener, View.OnTouchListener {
    private TextView tvTitle;
    private ImageView ivClose;
    /**
     * The current conversation partner; null until setToUser and again after close, and every
     * message filter and request reads it.
     */
    private UserInfo toUser;
    private UserInfo tmpToUser;
    private PadPrivateInputHolder padPrivateInputHolder;
    private InputBottomHolder.OnPrivateChatBottomListener onPrivateChatBottomListener;


    public void setOnPrivateChatBottomListener(InputBottomHolder.OnPrivateChatBottomListener onPrivateChatBottomListener) {
        this.onPrivateChatBottomListener = onPrivateChatBottomListener;
    }

    public void setPrivateInputHolder(PadPrivateInputHolder padPrivateInputHolder) {
        this.padPrivateInputHolder = padPrivateInputHolder;
    }

    /**
     * Registers this holder with the MsgQueue singleton as its private-chat listener as soon as it
     * is built, so message batches can arrive before any partner is set; onMessage drops those.
     */
    public PadPrivateChatHolder(View view, Object object) {
        super(view, object);
        MsgQueue.getIns().setOnPrivateChatHolderListener(this);
    }

    @Override
    public void onMessage(int what, Object object, Bundle bundle) {
        // Bundle.getLong returns 0 when the key is absent; refreshMsg always stores OWNERID, so -1
        // here means the queue reported no owner.
        long ownerId = bundle.getLong("OWNERID");
        // The field is copied into a local so a close() on another thread cannot null it between
        // the check and the comparison.
        UserInfo toUser = this.toUser;

        /** 判断来源是否一致 */
        if (toUser != null && ownerId != -1 && toUser.getId() == ownerId) {
            super.onMessage(what, object, bundle);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.private_chat_close) {
            close();
        }
    }

    /**
     * Clearing toUser makes onMessage reject every later batch, and unregistering stops
     * offline-title updates for the old partner. padPrivateInputHolder is dereferenced without a
     * check, so setPrivateInputHolder must have been called first.
     */
    private void close() {
        MsgQueue.getIns().resetToUserList();
        RTLive.getIns().setOnUserLeaveListener(null);
        toUser = null;
        padPrivateInputHolder.hide();
    }

    public int getChatMode() {
        return chatImpl.getChatMode();
    }

    @Override
    protected void initComp(Object object) {
        super.initComp(object);
        // Replaces the base class adapter so rows are drawn as two-sided private chat bubbles; the
        // long-click and touch listeners feed the copy popup.
        adapter = new PrivateChatAdapter();
        lvChat.setAdapter(adapter);
        lvChat.setOnItemLongClickListener(this);
        lvChat.setOnTouchListener(this);

        tvTitle = (TextView) findViewById(R.id.private_chat_to_title_tv);
        ivClose = (ImageView) findViewById(R.id.private_chat_close);
        ivClose.setOnClickListener(this);
    }

    @Override
    protected void initData(Object object) {

    }

    /**
     * Opens a tapped link from message rich text in a web activity started from the current top
     * activity.
     */
    public MyTextViewEx.SpanClickCallback mSpanClickCallback = new MyTextViewEx.SpanClickCallback() {
        @Override
        public void onSpanClick(String url) {
            GenseeUtils.startWebActivity(ActivityManager.getIns().getTopActivity(), url);
        }
    };

    private class PrivateChatAdapter extends AbstractAdapter {


        @Override
        protected View createView(Context context) {
            return LayoutInflater.from(PadPrivateChatHolder.this.getContext()).inflate(R.layout.gl_private_chat_item_layout, null);
        }

        @Override
        protected AbstractViewHolder createViewHolder(View view) {
            return new PrivateChatViewHolder(view);
        }

        private class PrivateChatViewHolder extends AbstractViewHolder {

            private TextView tvChatToName;
            private TextView tvChatToTime;
            private MyTextViewEx tvChatToContent;

            private LinearLayout lyChatMe;
            private MyTextViewEx tvChatMeContent;
            private TextView tvChatMeTime;
            private TextView tvChatMeName;
            private LinearLayout lyChatTo;


            public PrivateChatViewHolder(View view) {
                super(view);
            }

            @Override
            public void initView(View view) {
                lyChatTo = (LinearLayout) view.findViewById(R.id.private_chat_to_lay);
                tvChatToName = (TextView) view.findViewById(R.id.privat_chat_to_name_tv);
                tvChatToTime = (TextView) view.findViewById(R.id.private_chat_to_time_tv);
                tvChatToContent = (MyTextViewEx) view.findViewById(R.id.private_chat_to_content_tv);

                lyChatMe = (LinearLayout) view.findViewById(R.id.private_chat_me_lay);
                tvChatMeName = (TextView) view.findViewById(R.id.privat_chat_me_name_tv);
                tvChatMeTime = (TextView) view.findViewById(R.id.private_chat_me_time_tv);
                tvChatMeContent = (MyTextViewEx) view.findViewById(R.id.private_chat_me_content_tv);
            }

            @Override
            public void initValue(int position) {
                Object object = getItem(position);
                if (!(object instanceof PrivateMessage)) {
                    return;
                }
                // The second getItem call returns the same object already type-checked above.
                PrivateMessage privateMessage = (PrivateMessage) getItem(position);
                long ttmpSrvTime1 = privateMessage.getTime();
                // HH:mm:ss shifted to UTC+8
                String time = String.format("%02d", ((ttmpSrvTime1 / 1000) / (60 * 60) % 24 + 8) % 24) + ":" + String.format("%02d", ((ttmpSrvTime1 / 1000) % (60 * 60)) / 60) + ":" + String.format("%02d", ((ttmpSrvTime1 / 1000) % (60 * 60)) % 60);

                UserInfo selfInfo = RTLive.getIns().getSelf();
                // Without the local user the sender side cannot be decided, so the recycled row
                // keeps whatever it showed before.
                if (selfInfo == null) {
                    return;
                }

                int lineColor = ActivityManager.getIns().getTopActivity().getResources().getColor(R.color.gl_sysmessage_url_color);

                // Own messages use the "me" layout and pass -1 as link color, while others'
                // messages use the link color resource and a filtered nickname.
                if (selfInfo.getId() == privateMessage.getSendUserId()) {
                    lyChatMe.setVisibility(View.VISIBLE);
                    lyChatTo.setVisibility(View.GONE);

                    tvChatMeName.setText(R.string.gl_chat_me);
                    tvChatMeTime.setText(time);
                    tvChatMeContent.setRichTextEnableLink(privateMessage.getRich(), -1, mSpanClickCallback);
                } else {
                    lyChatMe.setVisibility(View.GONE);
                    lyChatTo.setVisibility(View.VISIBLE);

                    tvChatToName.setText(GenseeUtils.filterNickName(privateMessage.getSendUserName()));
                    tvChatToTime.setText(time);
                    tvChatToContent.setRichTextEnableLink(privateMessage.getRich(), lineColor, mSpanClickCallback);
                }
            }
        }
    }

    public void setToUser(UserInfo toUser) {
        // A null partner is ignored, so the previous conversation stays on screen; use close() to
        // clear it.
        if (toUser == null) {
            return;
        }
        RTLive.getIns().setOnUserLeaveListener(this);
        this.toUser = toUser;
        if (tvTitle != null && toUser != null) {
            // The partner counts as online only if RTLive can still find a user with that id.
            if (RTLive.getIns().getUserById(this.toUser.getId()) == null) {
                offlineTitle();
            } else {
                onlineTitle();
            }
        }
        // The list is emptied and pinned to the bottom before the fetch, so rows from the previous
        // partner never mix with the new one.
        notifyData(new ArrayList());
        setLvBottom(true);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserInfo self = RTLive.getIns().getSelf();
                // The partner is read again when the task runs, so a close() or partner switch in
                // the meantime decides what, if anything, is fetched.
                UserInfo partner = PadPrivateChatHolder.this.toUser;
                if (self == null || partner == null) {
                    return;
                }
                MsgQueue.getIns().getPrivateLatestMsg(self.getId(), partner.getId());
            }
        });
    }


    @Override
    public void sendPrivateMsg(String text, String rich) {

        // Nothing is sent when there is no partner or chat implementation, but the
        // scroll-to-latest step below still runs.
        if (chatImpl != null && toUser != null) {
            chatImpl.sendPrivateMsg(text, rich, toUser.getId(), toUser.getName());
        }


        // If the user has scrolled up or the queue is not holding the newest page, the view jumps
        // to the bottom and reloads the latest messages so the sent one is visible.
        if (!getLvBottom() || !MsgQueue.getIns().isPrivateLatest()) {
            setLvBottom(true);
            // Self and partner are captured on the calling thread, so the background request uses
            // the pair that was current when the message was sent.
            final UserInfo self = RTLive.getIns().getSelf();
            final UserInfo partner = toUser;
            if (self != null && partner != null) {
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        MsgQueue.getIns().getPrivateLatestMsg(self.getId(), partner.getId());
                    }
                });
            }
        }
    }


    @Override
    public boolean isLvBottom() {
        return getLvBottom();
    }

    @Override
    public void refreshMsg(List<AbsChatMessage> msgs, boolean latest, long ownerId) {
        refreshMsg(30000, msgs, latest, ownerId);
    }

    @Override
    public void onPullMsg(List<AbsChatMessage> msgs, boolean latest, long ownerId) {
        refreshMsg(30002, msgs, latest, ownerId);
    }

    @Override
    public void onLoadMsg(List<AbsChatMessage> msgs, boolean latest, long ownerId) {

        refreshMsg(30003, msgs, latest, ownerId);
    }


    /**
     * Each public callback passes its own code as the message what; LATEST and OWNERID travel in
     * the bundle, and OWNERID is what onMessage compares with the partner id. Every delivered
     * batch also hides the emotion panel and keyboard.
     */
    private void refreshMsg(int pull, List<AbsChatMessage> msgs, boolean latest, long ownerId) {
        Message message = new Message();
        message.obj = msgs;
        message.what = pull;
        Bundle data = new Bundle();
        data.putBoolean("LATEST", latest);
        data.putLong("OWNERID", ownerId);
        message.setData(data);
        sendMessage(message);
        if (padPrivateInputHolder != null) {
            padPrivateInputHolder.hideEmotionAndKeyBoard();
        }
    }


    @Override
    public void refresh() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A missing partner or self is sent to MsgQueue as -1 instead of skipping the
                // call.
                UserInfo partner = toUser;
                long toUserId = partner == null ? -1 : partner.getId();
                UserInfo self = RTLive.getIns().getSelf();
                long selfId = self == null ? -1 : self.getId();
                MsgQueue.getIns().onPrivateMessageFresh(selfId, toUserId);
            }
        });
    }

    @Override
    public void loadMore() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Same -1 fallback as refresh, here for loading an older page.
                UserInfo partner = toUser;
                long toUserId = partner == null ? -1 : partner.getId();
                UserInfo self = RTLive.getIns().getSelf();
                long selfId = self == null ? -1 : self.getId();
                MsgQueue.getIns().onPrivateMessageLoadMore(selfId, toUserId);
            }
        });
    }

    @Override
    public void onUserLeave(final UserInfo userInfo) {
        UserInfo toUser = this.toUser;
        // Only a leave by the current partner matters; the title change goes through post rather
        // than being made inside the listener callback.
        if (toUser != null && toUser.getId() == userInfo.getId()) {
            post(new Runnable() {
                @Override
                public void run() {
                    offlineTitle();
                }
            });
        }
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
        UserInfo toUser = this.toUser;
        // Mirror of onUserLeave: a rejoin by the current partner restores the online title.
        if (toUser != null && toUser.getId() == userInfo.getId()) {
            post(new Runnable() {
                @Override
                public void run() {
                    onlineTitle();
                }
            });
        }
    }

    private void offlineTitle() {
        // Offline and online titles differ in text, color and pixel text size, all taken from
        // resources.
        if (tvTitle != null && toUser != null) {
            String title = GenseeUtils.filterNickName(toUser.getName()) + getContext().getResources().getString(R.string.gl_user_offline);
            tvTitle.setText(title);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.gl_private_chat_offline_title));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.gl_private_chat_title_offline_text));
        }
    }

    private void onlineTitle() {
        if (tvTitle != null && toUser != null) {
            String format = String.format(getString(R.string.gl_chat_to_user_tip), GenseeUtils.filterNickName(toUser.getName()));
            tvTitle.setText(format);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.gl_private_chat_title));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.gl_private_chat_title_text));
        }
    }

    @Override
    public long getToUserId() {
        UserInfo toUser = this.toUser;
        if (toUser != null) {
            return toUser.getId();
        }
        return -1;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is taken as position - 1, and the cast assumes that item is a
        // PrivateMessage.
        PrivateMessage privateMessage = (PrivateMessage) adapter.getItem(position-1);
        String rich = privateMessage.getText();
        if (TextUtils.isEmpty(rich)) {
            return false;
        }
        /**解析HTML标签*/
        String copyText = Html.fromHtml(rich).toString();

        if (copyText.startsWith("<span>") && copyText.endsWith("</span>")) {
            copyText = copyText.substring("<span>".length(), copyText.length() - "</span>".length());
        }

        final UserInfo self = RTLive.getIns().getSelf();
        if (self != null) {
            // The popup anchors to the content view on the sender's side and is placed at the last
            // raw touch point saved by onTouch. Returning false leaves the long click unconsumed.
            View contentView = (self.getId() == privateMessage.getSendUserId()) ? view.findViewById(R.id.private_chat_me_content_tv) : view.findViewById(R.id.private_chat_to_content_tv);
            showCopyPopupWindow(contentView, false, nowRawX, nowRawY,copyText);
        }
        return false;
    }

    /**
     * Screen coordinates of the latest touch on the list, written by onTouch and read when a long
     * press opens the copy popup.
     */
    private int nowRawX;
    private int nowRawY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false records the position without consuming the event, so scrolling and item
        // clicks still work.
        nowRawX = (int) event.getRawX();
        nowRawY = (int) event.getRawY();
        return false;
    }
}
