/*
 * Shows a one-to-one chat panel with a single peer, built on ChatHolder's list and message
 * handling. setToUser opens the panel, registers for the peer's join and leave events and fetches
 * that conversation from MsgQueue on a ThreadPool thread, and close undoes all of this and clears
 * toUser. MsgQueue returns results through refreshMsg, onPullMsg and onLoadMsg; each one is
 * wrapped in a Message tagged with its owner id, and onMessage drops any batch that no longer
 * belongs to the current peer. onTouch records the last raw touch point so that a long press can
 * place the copy popup there.
 */
package com.gensee.glivesdk.holder.chat;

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
import com.gensee.glivesdk.glive.live.LiveAcitivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.InputBottomHolder;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.util.ResManager;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;
import com.gensee.view.MyTextViewEx;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatHolder extends ChatHolder
        implements InputBottomHolder.OnPrivateChatBottomListener, MsgQueue.OnPrivateChatHolderListener,
        RTLive.OnUserJoinLeaveListener, AdapterView.OnItemLongClickListener, View.OnTouchListener {
    private TextView tvTitle;
    private ImageView ivClose;
    private LinearLayout lyToChat;

    /**
     * Current chat peer, or null while the panel is closed; onMessage, the join and leave filters,
     * and getToUserId all key on its id.
     */
    private UserInfo toUser;

    private InputBottomHolder mInputBottomHolder;

    public void setInputBottomHolder(InputBottomHolder inputBottomHolder) {
        mInputBottomHolder = inputBottomHolder;
        if (mInputBottomHolder != null) {
            mInputBottomHolder.setOnPrivateChatBottomListener(this);
        }
    }

    /**
     * Registers with the MsgQueue singleton at construction, so queue results can reach this
     * holder before any peer is chosen; onMessage discards them until toUser is set.
     */
    public PrivateChatHolder(View view, Object data) {
        super(view, data);
        MsgQueue.getIns().setOnPrivateChatHolderListener(this);
    }

    @Override
    public void onMessage(int what, Object message, Bundle data) {
        // OWNERID is written by refreshMsg below; a stale batch fetched for a previous peer, or
        // one carrying -1, stops here and is never passed on to the list.
        long userId = data.getLong("OWNERID");
        if (toUser == null || userId == -1 || toUser.getId() != userId) {
            return;
        }
        super.onMessage(what, message, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.private_chat_close) {
            close();
        }
    }

    /**
     * Reverses setToUser: it selects input tab 0 instead of 1, hides the panel, resets the queue's
     * peer list and unregisters the leave listener. toUser is cleared last, which makes later
     * results fail the onMessage check.
     */
    private void close() {
        if (mInputBottomHolder != null) {
            mInputBottomHolder.setCurSelectIndex(0);
            if (chatImpl != null) {
                mInputBottomHolder.onChatMode(chatImpl.getChatMode());
            }
        }

        if (null != lyToChat) {
            lyToChat.setVisibility(View.GONE);
        }
        MsgQueue.getIns().resetToUserList();

        RTLive.getIns().setOnUserLeaveListener(null);

        toUser = null;
        mInputBottomHolder.showChatEdt();
    }

    @Override
    protected void initComp(Object data) {
        super.initComp(data);

        // The row long-click passes position + 1 because onItemLongClick subtracts one before
        // indexing the adapter, so both paths reach the same item; adapter row 4 becomes 5 and
        // then item 4 again.
        adapter = new PrivateChatAdapter();
        ((PrivateChatAdapter) adapter).setMyTextViewLongClickListener(new MyTextViewLongClickListener() {
            @Override
            public void onLongClick(View view, int position) {
                onItemLongClick(null, view, position + 1, 0);
            }
        });
        lvChat.setAdapter(adapter);
        lvChat.setOnItemLongClickListener(this);
        // The touch listener only records coordinates and returns false, so list scrolling still
        // works while nowRawX and nowRawY stay current for the popup.
        lvChat.setOnTouchListener(this);

        tvTitle = (TextView) findViewById(R.id.private_chat_to_title_tv);
        ivClose = (ImageView) findViewById(R.id.private_chat_close);
        ivClose.setOnClickListener(this);
        lyToChat = (LinearLayout) findViewById(R.id.private_chat_ly);

        if (getContext() instanceof LiveAcitivity) {
            ((LiveAcitivity) getContext()).addToSkinSwitchList(this);
        }
    }

    @Override
    protected void initData(Object data) {
    }

    @Override
    public void onSwitchSkin() {
        super.onSwitchSkin();
        findViewById(R.id.private_chat_line).setBackgroundResource(ResManager.getColorId("gl_private_chat_title_sep"));
        lyToChat.setBackgroundResource(ResManager.getColorId("gl_private_chat_bg"));
        // Rebinding visible rows re-runs initValue, which reads the skin colours on each bind;
        // with an empty list there is nothing to rebind.
        if (adapter.getCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null user is ignored and leaves the current peer in place. Otherwise input tab 1 is
     * selected, join and leave events are followed, and the title starts online or offline
     * depending on whether RTLive still knows the user's id.
     */
    public void setToUser(UserInfo toUser) {
        if (toUser == null) {
            return;
        }
        if (mInputBottomHolder != null) {
            mInputBottomHolder.setCurSelectIndex(1);
            if (chatImpl != null) {
                mInputBottomHolder.onChatMode(chatImpl.getChatMode());
            }
        }

        RTLive.getIns().setOnUserLeaveListener(this);

        this.toUser = toUser;
        lyToChat.setVisibility(View.VISIBLE);
        if (null != tvTitle && null != this.toUser) {
            UserInfo userInfo = RTLive.getIns().getUserById(this.toUser.getId());
            if (null == userInfo) {
                offlineTitle();
            } else {
                onlineTitle();
            }
        }

        // Clearing the list right away keeps the previous peer's messages from showing while the
        // new conversation loads.
        notifyData(new ArrayList<AbsChatMessage>());
        setLvBottom(true);

        // The fetch runs on a pool thread and reads toUser when it runs, not when it is queued, so
        // a close in between makes it return without querying.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final UserInfo self = RTLive.getIns().getSelf();
                final UserInfo curToUser = PrivateChatHolder.this.toUser;
                if (null == self || null == curToUser) {
                    return;
                }
                MsgQueue.getIns().getPrivateLatestMsg(self.getId(), curToUser.getId());
            }
        });
    }

    @Override
    public void sendPrivateMsg(String text, String richText) {
        if (chatImpl != null && toUser != null) {
            chatImpl.sendPrivateMsg(text, richText, toUser.getId(), toUser.getName());
        }
        if (!getLvBottom() || !MsgQueue.getIns().isPrivateLatest()) {
            setLvBottom(true);
            final UserInfo self = RTLive.getIns().getSelf();
            // self and the peer are captured before queuing, so the fetch targets the conversation
            // that was active when the message was sent.
            final UserInfo curToUser = toUser;
            if (null != self && curToUser != null) {
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        MsgQueue.getIns().getPrivateLatestMsg(self.getId(), curToUser.getId());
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
    public void refreshMsg(List<AbsChatMessage> msgs, boolean toUserListIsLatest, long toUserId) {
        // These three callbacks differ only in the what code they pass on, which the superclass's
        // message handling uses to tell the kinds of result apart.
        refreshMsg(30000, msgs, toUserListIsLatest, toUserId);
    }

    @Override
    public void onPullMsg(List<AbsChatMessage> msgs, boolean toUserListIsLatest, long toUserId) {
        refreshMsg(30002, msgs, toUserListIsLatest, toUserId);
    }

    @Override
    public void onLoadMsg(List<AbsChatMessage> msgs, boolean toUserListIsLatest, long toUserId) {
        refreshMsg(30003, msgs, toUserListIsLatest, toUserId);
    }

    /**
     * Results are packed into a Message rather than applied directly, so every batch goes through
     * onMessage and its OWNERID check; LATEST carries the queue's flag for whether this list is
     * the newest page.
     */
    private void refreshMsg(int what, List<AbsChatMessage> msgs, boolean toUserListIsLatest, long toUserId) {
        Message msg = new Message();
        msg.obj = msgs;
        msg.what = what;
        Bundle data = new Bundle();
        data.putBoolean("LATEST", toUserListIsLatest);
        data.putLong("OWNERID", toUserId);
        msg.setData(data);
        sendMessage(msg);
    }

    @Override
    public void refresh() {
        // Both ids fall back to -1 when there is no peer or no self, and the queue is still asked
        // to refresh with those values.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserInfo curToUser = toUser;
                long toUserId = curToUser == null ? -1 : curToUser.getId();
                UserInfo self = RTLive.getIns().getSelf();
                long fromUserId = self == null ? -1 : self.getId();
                MsgQueue.getIns().onPrivateMessageFresh(fromUserId, toUserId);
            }
        });
    }

    @Override
    public void loadMore() {
        // Same id resolution as refresh, but it asks the queue for older messages; results come
        // back through onLoadMsg.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserInfo curToUser = toUser;
                long toUserId = curToUser == null ? -1 : curToUser.getId();
                UserInfo self = RTLive.getIns().getSelf();
                long fromUserId = self == null ? -1 : self.getId();
                MsgQueue.getIns().onPrivateMessageLoadMore(fromUserId, toUserId);
            }
        });
    }

    @Override
    public void onUserLeave(UserInfo userInfo) {
        // Events for anyone other than the current peer are ignored; the title change is handed to
        // post rather than made on the calling thread.
        if (toUser == null || toUser.getId() != userInfo.getId()) {
            return;
        }

        post(new Runnable() {
            @Override
            public void run() {
                offlineTitle();
            }
        });
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
        if (toUser == null || toUser.getId() != userInfo.getId()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                onlineTitle();
            }
        });
    }

    /**
     * The offline title is the filtered nickname followed by the offline string, in the offline
     * colour; the size is given in raw pixels from the dimension resource, so it is not scaled a
     * second time.
     */
    private void offlineTitle() {
        String toUerName = "";
        if (null != tvTitle && null != toUser) {
            toUerName = GenseeUtils.filterNickName(toUser.getName()) + getContext().getResources().getString(R.string.gl_user_offline);
            tvTitle.setText(toUerName);
            tvTitle.setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_private_chat_offline_title")));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.gl_private_chat_title_offline_text));
        }

    }

    /**
     * The online title puts the filtered nickname into the chat-to-user format string and switches
     * to the online colour and size, reversing offlineTitle.
     */
    private void onlineTitle() {
        String toUerName = "";
        if (null != tvTitle && null != toUser) {
            toUerName = String.format(getString(R.string.gl_chat_to_user_tip), GenseeUtils.filterNickName(toUser.getName()));
            tvTitle.setText(toUerName);
            tvTitle.setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_private_chat_title")));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.gl_private_chat_title_text));
        }
    }

    /**
     * Returns -1 when no peer is set, the same sentinel that onMessage and the fetch methods use.
     */
    @Override
    public long getToUserId() {
        if (toUser != null) {
            return toUser.getId();
        }
        return -1;
    }


    private class PrivateChatAdapter extends AbstractAdapter {
        private MyTextViewLongClickListener myTextViewLongClickListener;

        public void setMyTextViewLongClickListener(
                MyTextViewLongClickListener myTextViewLongClickListener) {
            this.myTextViewLongClickListener = myTextViewLongClickListener;
        }

        @Override
        protected View createView(Context context) {
            // The row is inflated with no parent, so its root layout params are not taken from the
            // list.
            return LayoutInflater.from(getContext()).inflate(R.layout.gl_private_chat_item_layout, null);
        }

        @Override
        protected AbstractViewHolder createViewHolder(View view) {
            return new PrivateChatViewHolder(view);
        }

        private class PrivateChatViewHolder extends AbstractViewHolder {

            private TextView tvPrivateChatMeContent;

            private View ivPrivateItemTitle;
            private View lyPrivateChatToContent;

            private LinearLayout lyChatTo;
            private TextView tvChatToName, tvChatToTime;
            private MyTextViewEx tvChatToContent;

            private LinearLayout lyChatMe;
            private TextView tvChatMeName, tvChatMeTime;
            private MyTextViewEx tvChatMeContent;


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

                ivPrivateItemTitle = view.findViewById(R.id.private_item_title_iv);
                lyPrivateChatToContent = view.findViewById(R.id.private_chat_to_content_ly);
                // This looks up the same view id as tvChatMeContent, so both fields point to one
                // view: one is used for colour and the other for content.
                tvPrivateChatMeContent = (TextView) view.findViewById(R.id.private_chat_me_content_tv);
            }

            @Override
            public void initValue(final int pos) {
                // Rows that do not hold a PrivateMessage are left exactly as the recycled view had
                // them.
                if (!(getItem(pos) instanceof PrivateMessage)) {
                    return;
                }
                // Skin drawables and colours are set on every bind, which is how onSwitchSkin's
                // notifyDataSetChanged repaints rows that are already on screen.
                ivPrivateItemTitle.setBackgroundResource(ResManager.getDrawableId("private_gray"));
                lyPrivateChatToContent.setBackgroundResource(ResManager.getDrawableId("privat_me_bg"));

                tvPrivateChatMeContent.setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_private_me_content")));
                tvChatToName
                        .setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_private_time")));
                tvChatToTime
                        .setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_private_time")));
                tvChatToContent
                        .setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_private_content")));

                tvChatMeName.setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_private_time")));
                tvChatMeTime.setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_private_time")));

                PrivateMessage privateMessage = (PrivateMessage) getItem(pos);
                // Milliseconds become whole seconds; for 59430 seconds the hour is ((16 % 24) + 8)
                // % 24 = 0, the minute is 1830 / 60 = 30 and the second 30, which gives
                // "00:30:30".
                long timeSecond = privateMessage.getTime() / 1000;
                // HH:mm:ss shown at a fixed UTC+8 offset
                String time = String.format("%02d", ((timeSecond / 3600 % 24) + 8) % 24) + ":" +
                        String.format("%02d", (timeSecond % 3600) / 60) + ":" + String.format("%02d", timeSecond % 60);
                UserInfo self = RTLive.getIns().getSelf();
                // Without a self user the row cannot be assigned to either side, so it keeps its
                // skin colours but gets no new text.
                if (null == self) {
                    return;
                }
                int urlColor = ActivityManager.getIns().getTopActivity().getResources().getColor(R.color.gl_sysmessage_url_color);
                // Messages whose sender id equals self use the "me" layout, and every other
                // message uses the peer layout; only one of the two is made visible.
                if (self.getId() == privateMessage.getSendUserId()) {
                    tvChatMeContent.setMyClickListener(new MyTextViewEx.MyTextViewExClickListener() {

                        @Override
                        public void onLongClick() {
                            if (myTextViewLongClickListener != null) {
                                // The long press reports the row root, the parent of the me
                                // layout, so onItemLongClick can find the content view in either
                                // layout by id.
                                myTextViewLongClickListener.onLongClick((View) (lyChatMe.getParent()), pos);
                            }
                        }

                        @Override
                        public void onClick(String url) {
                        }
                    });
                    lyChatMe.setVisibility(View.VISIBLE);
                    lyChatTo.setVisibility(View.GONE);
                    tvChatMeName.setText(R.string.gl_chat_me);
                    tvChatMeTime.setText(time);
                    // Links in your own messages get -1 as their colour argument, while peer
                    // messages below pass the resource url colour; both sides open links through
                    // mSpanClickCallback.
                    tvChatMeContent.setRichTextEnableLink(privateMessage.getRich(), -1, mSpanClickCallback);
                } else {
                    tvChatToContent.setMyClickListener(new MyTextViewEx.MyTextViewExClickListener() {

                        @Override
                        public void onLongClick() {
                            if (myTextViewLongClickListener != null) {
                                myTextViewLongClickListener.onLongClick((View) (lyChatTo.getParent()), pos);
                            }
                        }

                        @Override
                        public void onClick(String url) {
                        }
                    });
                    lyChatMe.setVisibility(View.GONE);
                    lyChatTo.setVisibility(View.VISIBLE);
                    tvChatToName.setText(GenseeUtils.filterNickName(privateMessage.getSendUserName()));
                    tvChatToTime.setText(time);
                    tvChatToContent.setRichTextEnableLink(privateMessage.getRich(), urlColor, mSpanClickCallback);
                }

            }
        }
    }

    /**
     * Lets a row's rich-text view forward a long press, with the row view and its adapter
     * position, to the holder.
     */
    public interface MyTextViewLongClickListener {
        void onLongClick(View view, int position);
    }

    /**
     * Link taps open the URL in a web activity started from whichever activity is on top, not from
     * this holder's context.
     */
    public MyTextViewEx.SpanClickCallback mSpanClickCallback = new MyTextViewEx.SpanClickCallback() {
        @Override
        public void onSpanClick(String url) {
            GenseeUtils.startWebActivity(ActivityManager.getIns().getTopActivity(), url);
        }
    };

    /**
     * Raw screen coordinates of the last touch on the list, updated by onTouch and used as the
     * copy popup's anchor point.
     */
    private int nowRawX;
    private int nowRawY;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos is the list position, one past the adapter index, which is why the row long-click
        // callback adds one before calling in.
        PrivateMessage privateMessage = (PrivateMessage) adapter.getItem(pos - 1);
        if (null == privateMessage) {
            // A missing item consumes the press, while empty text returns false and leaves it to
            // the list.
            return true;
        }
        String richText = privateMessage.getText();
        if (TextUtils.isEmpty(richText)) {
            return false;
        }

        // fromHtml removes the markup. If the text still begins with a literal span wrapper, 6 and
        // 7 are the lengths of "<span>" and "</span>", so "<span>hi</span>" becomes "hi".
        String strText = Html.fromHtml(richText).toString();
        // strip a remaining outer <span>...</span> wrapper
        if (strText.startsWith("<span>") && strText.endsWith("</span>")) {
            strText = strText.substring(6, strText.length() - 7);
        }

        UserInfo self = RTLive.getIns().getSelf();

        if (null != self) {
            // The popup is anchored to the content view of whichever layout the row shows, chosen
            // by the same sender check that initValue uses.
            if (self.getId() == privateMessage.getSendUserId()) {
                showCopyPopupWindow(view.findViewById(R.id.private_chat_me_content_tv), false, nowRawX, nowRawY, strText);
            } else {
                showCopyPopupWindow(view.findViewById(R.id.private_chat_to_content_tv), false, nowRawX, nowRawY, strText);
            }
        }

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the position is recorded; returning false lets the list handle the touch as usual.
        nowRawX = (int) event.getRawX();
        nowRawY = (int) event.getRawY();
        return false;
    }

}
