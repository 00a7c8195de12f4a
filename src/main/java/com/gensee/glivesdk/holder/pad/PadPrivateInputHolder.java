/*
 * Drives the private-chat input bar inside a pad dialog. It wires the edit field, the send button,
 * the emoticon toggle and a PadPrivateChatHolder that shows the conversation, and it tracks
 * soft-keyboard state from resize callbacks of the root ResizeLayout. send() rejects empty text,
 * sends made while reconnecting, and sends within 2000 ms of the last accepted one, then delegates
 * to the chat holder and clears the input. Keyboard and emoticon changes switch the visibility of
 * sv_bottom and the emoticon panel and resize the chat list. Private messages the user may not see
 * post message 40001, which shows a short-lived tip bar.
 */
package com.gensee.glivesdk.holder.pad;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.glivesdk.adapter.GridViewAvatarAdapter;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.pad.PadReceiverActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.InputBottomHolder;
import com.gensee.glivesdk.holder.chat.EmotionHolder;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.PadPrivateDialog;
import com.gensee.glivesdk.view.ResizeLayout;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.view.ChatEditText;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class PadPrivateInputHolder extends BaseHolder implements GridViewAvatarAdapter.SelectAvatarInterface,
        ChatImpl.OnChatModeChangeListener
        , ResizeLayout.OnResizeListener, ChatImpl.OnMsgBottomListener
{

    /**
     * Time in ms the tip bar stays visible; showMsgBottom passes it to postDelayed.
     */
    private static final int BOTTOM_TIP_LENGHT=3000;
    protected ChatEditText edtChat;
    protected TextView tvSend;
    protected LinearLayout lyChat;
    protected ImageView ivAvatar;

    private PadPrivateChatHolder padPrivateChatHolder;
    private InputBottomHolder.OnPrivateChatBottomListener onPrivateChatBottomListener ;
    private UserInfo tmpToUser;
    /**
     * The private chat peer, set in initData and handed to the chat holder as the message target.
     */
    private UserInfo userInfo;
    protected LinearLayout lyMsgBottom;
    protected TextView tvMsgBottom;

    /**
     * Time of the last accepted send. It starts at 0, so the first send always passes the 2000 ms
     * check.
     */
    private long chatPreTime = 0;

    private PadPrivateDialog mDialog;
    protected ImageView ivSelectSelf;
    protected TextView tvChatTip;
    private EmotionHolder emotionHolder;
    private InputMethodManager inputMethodManager;

    protected static final int KEYBOARD_HIDE = 0;
    protected static final int KEYBOARD_SHOW = 1;
    /**
     * Changed only in OnResize, and only on a real transition; it starts as hidden.
     */
    protected int keyBoradStatus = KEYBOARD_HIDE;


    /**
     * sv_bottom is hidden while the keyboard or emoticon panel is open, and pad_private_chat_ly_ll
     * switches between normal and short heights.
     */
    private View sv_top;
    private View sv_bottom;
    private View pad_private_chat_ly_ll;

    private PadInputHolder.InputListener inputListener;

    public PadPrivateInputHolder(View rootView, Object data , PadPrivateDialog mDialog) {
        super(rootView, data);
        this.mDialog=mDialog;
    }


    public void setOnPrivateChatBottomListener(InputBottomHolder.OnPrivateChatBottomListener onPrivateChatBottomListener) {
        this.onPrivateChatBottomListener = onPrivateChatBottomListener;
    }

    @Override
    protected void initData(Object data) {
        // The holder data must be a UserInfo; any other type throws ClassCastException here.
        userInfo = (UserInfo) data;
    }

    @Override
    protected void initComp(Object data) {
        // Created once and reused if initComp runs again; the context must be a
        // PadReceiverActivity for the cast to succeed.
        if (padPrivateChatHolder == null) {
            padPrivateChatHolder = new PadPrivateChatHolder(findViewById(R.id.pad_private_chat_ly), ((PadReceiverActivity) getContext()).getChatImpl());
        }
        padPrivateChatHolder.setToUser(userInfo);
        padPrivateChatHolder.setPrivateInputHolder(this);
        // Registering the chat holder as bottom listener lets onPrivateMsg ask for its current
        // peer id and scroll position.
        setOnPrivateChatBottomListener(padPrivateChatHolder);
        // Keyboard state is driven only when the root is a ResizeLayout; otherwise keyBoradStatus
        // stays hidden.
        if (rootView != null && rootView instanceof ResizeLayout) {
            ((ResizeLayout) rootView).setOnResizeListener(this);
        }
        ivSelectSelf = (ImageView) findViewById(R.id.chat_bottom_self_iv);
        ivSelectSelf.setVisibility(View.GONE);

        edtChat = (ChatEditText) findViewById(R.id.chat_content_edt);
        edtChat.setOnClickListener(this);
        edtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is selected exactly when text is present: typing "a" selects it,
                // and deleting it deselects it.
                tvSend.setSelected(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ivAvatar = (ImageView) findViewById(R.id.chat_avatar_iv);
        ivAvatar.setOnClickListener(this);
        lyChat = (LinearLayout) findViewById(R.id.chat_ly);
        tvSend = (TextView) findViewById(R.id.chat_send_tv);
        tvSend.setOnClickListener(this);

        sv_bottom = findViewById(R.id.sv_bottom);
        sv_top = findViewById(R.id.sv_top);
        pad_private_chat_ly_ll = findViewById(R.id.pad_private_chat_ly_ll);

        // The emoticon holder needs the root view, so it is created after the other views are
        // bound.
        initAvatar(rootView);

        lyMsgBottom = (LinearLayout) findViewById(R.id.msg_bottom_ly);
        tvMsgBottom = (TextView) findViewById(R.id.msg_bottom_tv);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.chat_send_tv) {
            send();
        } else if (view.getId() == R.id.chat_avatar_iv) {
            selectAvatar();
        } else if (view.getId() == R.id.chat_content_edt) {
            // Tapping the edit field closes the emoticon panel so the keyboard can take over.
            emotionPanel(false);
        }
    }

    /**
     * 禁止公聊提示，私聊不让发送消息
     */
    protected boolean  processPublicChatDisable(){
        // Mode 0 is the disabled state, as in onChatModeChage; it shows a tip and returns true so
        // a caller can abort.
        if (padPrivateChatHolder != null  && padPrivateChatHolder.getChatMode() == 0) {
            showMsgBottom(getString(R.string.gl_chat_public_disable));
            return true;
        }
        return false;
    }

    protected void showMsgBottom(String data){
        if(lyMsgBottom.getVisibility() != View.VISIBLE){
            lyMsgBottom.setVisibility(View.VISIBLE);
        }
        tvMsgBottom.setText(data);
        // Removing before reposting restarts the 3000 ms window, so each new tip stays visible for
        // the full time.
        if(msgBottomRunnable != null){
            removeCallbacks(msgBottomRunnable);
            postDelayed(msgBottomRunnable , BOTTOM_TIP_LENGHT);
        }
    }

    /**
     * 私聊公聊消息
     *
     * @param content 文本内容
     * @param richText 表情内容
     */
    protected void send(String content, String richText) {
        // After delegating, the input is cleared and the panel and keyboard are closed.
        padPrivateChatHolder.sendPrivateMsg(content, richText);
        hideEmotionAndKeyBoard();
    }

    /**
     * 私聊公聊消息
     *
     */
    protected void send() {
        String richText = edtChat.getRichText();
        // Empty rich text means nothing was typed; the call returns with no tip.
        if ("".equals(richText)) {
            return;
        }
        if (RTLive.getIns().isReconnecting()) {
            showMsgBottom(getString(R.string.gl_net_have_disconnect_tip));
            return;
        }
        long currTime = Calendar.getInstance().getTimeInMillis();
        // Throttle example: with chatPreTime 10000, a send at 11500 gives 1500, so the "too
        // quickly" tip shows and chatPreTime is kept. A retry at 12100 gives 2100 and succeeds.
        if (currTime - chatPreTime > 2000) {
            send(edtChat.getChatText().toString(), richText);
            chatPreTime = currTime;
        } else {
            showMsgBottom(getString(R.string.gl_chat_quickly));
        }
    }


    public void hide() {
        hideEmotionAndKeyBoard();
        hideDialog();
    }

    public void hideEmotionAndKeyBoard() {
        // Posted so it runs on the UI thread. Clearing the text also deselects the send button
        // through the watcher.
        post(new Runnable() {

            @Override
            public void run() {
                ivAvatar.setSelected(false);
                sv_bottom.setVisibility(View.VISIBLE);
                emotionHolder.show(false);
                edtChat.setText("");
                hideKeyBoard();
            }
        });

    }

    protected void selectAvatar(){
        // The avatar icon works as the emoticon toggle: selected means the panel is wanted, so the
        // keyboard is hidden, and deselecting it brings the keyboard back.
        ivAvatar.setSelected(!ivAvatar.isSelected());
        if (ivAvatar.isSelected()) {
            hideKeyBoard();
        } else {
            showKeyBoard();
        }
        // With the keyboard already hidden no resize will arrive, so the panel is toggled here
        // after 150 ms. With it visible, hiding it triggers OnResize and keyBoardShow(false) opens
        // the panel.
        if (keyBoradStatus == KEYBOARD_HIDE) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    sv_bottom.setVisibility(ivAvatar.isSelected() ? View.GONE : View.VISIBLE);
                    emotionHolder.show(ivAvatar.isSelected());
                }
            } , 150L);
        }
    }

    /**
     * Called from OnResize on each keyboard state change.
     */
    protected void keyBoardShow(boolean show) {
        if (!show) {
            // The keyboard closed because emoticons were chosen: after 150 ms the bottom area is
            // swapped for the panel and the list height is restored.
            if (ivAvatar.isSelected()) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sv_bottom.setVisibility(View.GONE);
                        setListViewNormalHeight();
                        emotionHolder.show(true);
                    }
                } , 150L);
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        sv_bottom.setVisibility(View.VISIBLE);
                        setListViewNormalHeight();
                    }
                });
            }
        } else {
            // The keyboard opened outside emoticon mode: after 50 ms the list is shrunk to fit
            // above it and the bottom area is hidden.
            if (!ivAvatar.isSelected()) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setListViewShortHeight();
                        sv_bottom.setVisibility(View.GONE);
                    }
                }, 50L);
            }
        }
    }

    public void setListViewNormalHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pad_private_chat_ly_ll.getLayoutParams();
        layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.gl_pad_private_chat_height);
        pad_private_chat_ly_ll.setLayoutParams(layoutParams);
    }

    public void setListViewShortHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pad_private_chat_ly_ll.getLayoutParams();
        // Visible dialog height minus the status bar minus the tip bar height; for example 900 -
        // 50 - 60 = 790 px. mDialog must be set.
        layoutParams.height = GenseeUtils.getWindowVisibleHeight(mDialog.getWindow().getDecorView())
                - GenseeUtils.getStatusBarHeight((Activity)getContext())
                - getContext().getResources().getDimensionPixelSize(R.dimen.gl_msg_bottom_ly);
        pad_private_chat_ly_ll.setLayoutParams(layoutParams);
    }


    private void hideDialog() {
        // Acts only while the dialog is showing, and closes the keyboard and panel before
        // dismissing.
        if (mDialog != null && mDialog.isShowing()) {
            hideKeyBoard();
            emotionPanel(false);
            mDialog.dismiss();
        }
    }

    protected void initAvatar(View view) {

        if (emotionHolder == null) {
            // This holder is passed as the selection callback, so chosen emoticons arrive in
            // selectAvatar(String, Drawable).
            emotionHolder = new EmotionHolder(view.findViewById(R.id.viewpageexpressionlinear), this,9);
        }

    }

    @Override
    public void selectAvatar(String avatarContent, Drawable avatarDraw) {
        // Inserts the chosen emoticon text into the edit field.
        edtChat.insertAvatar(avatarContent, 0);
    }


    protected void emotionPanel(boolean check) {
        // true opens the panel and hides the bottom area; false closes it and also clears the
        // toggle's selected state.
        sv_bottom.setVisibility(check ? View.GONE : View.VISIBLE);
        emotionHolder.show(check);
        if (!check) {
            ivAvatar.setSelected(false);
        }
    }

    @Override
    public void onChatModeChage(final int nChatMode) {
        // Posted to the UI thread. Mode 0 disables input, 1 enables it, and other values are
        // ignored.
        post(new Runnable() {
            @Override
            public void run() {
                if (nChatMode == 0) {
                    chatEnable(false);
                } else if (nChatMode == 1) {
                    chatEnable(true);
                }
            }
        });
    }

    protected void chatEnable(boolean enable) {
        // When disabled, the edit field is hidden, the controls are disabled and the optional tip
        // view is shown.
        edtChat.setVisibility(enable ? View.VISIBLE : View.GONE);
        tvSend.setEnabled(enable);
        lyChat.setEnabled(enable);
        ivAvatar.setEnabled(enable);

        if (tvChatTip != null) {
            tvChatTip.setVisibility(!enable ? View.VISIBLE : View.GONE);
        }
        // Must run after lyChat's enabled state is set, because the background is chosen from it.
        chatLyBg();
        if (!enable) {
            if (tvChatTip != null) {
                tvChatTip.setText(R.string.gl_chat_unenable);
            }
            ivAvatar.setSelected(false);
            emotionPanel(false);
            hideKeyBoard();
        }
    }


    private int mVisibleHeight;

    @Override
    public void OnResize(int w, int h) {
        // Width smaller than height is taken as keyboard shown. Only transitions act, and lyChat's
        // tag records the new state.
        if (w < h) {
            if (keyBoradStatus != KEYBOARD_SHOW) {
                keyBoradStatus = KEYBOARD_SHOW;
                lyChat.setTag(true);
                chatLyBg();
                keyBoardShow(true);
            }
        } else {
            if (keyBoradStatus != KEYBOARD_HIDE) {
                keyBoradStatus = KEYBOARD_HIDE;
                lyChat.setTag(false);
                chatLyBg();
                keyBoardShow(false);
            }
        }
    }

    private void chatLyBg() {
        if (lyChat.isEnabled()) {
            lyChat.setBackgroundResource(R.drawable.pad_chat_input_bg);
        } else {
            lyChat.setBackgroundResource(R.drawable.chat_input_bg_unable);
        }
    }

    /**
     * 隐藏软键盘(可用于Activity，Fragment，Dialog)
     *
     */
    public void hideKeyBoard() {
        // Lazily fetches the input method service on first use; both operands are the same null
        // check.
        if (null == inputMethodManager && null == inputMethodManager) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.hideSoftInputFromWindow(edtChat.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     *
     */
    public void showKeyBoard() {
        // Focus is requested first so the edit field's window token is the one the keyboard
        // targets.
        edtChat.setFocusable(true);
        edtChat.setFocusableInTouchMode(true);
        edtChat.requestFocus();
        if (null == inputMethodManager) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The toggle is deferred 100 ms on a Timer thread, and the timer is cancelled after its
        // single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputMethodManager.toggleSoftInputFromWindow(edtChat.getWindowToken(), InputMethodManager.SHOW_IMPLICIT,
                        0);
                timer.cancel();
            }
        }, 100);
    }

    /**
     * Hides the tip bar; showMsgBottom schedules it.
     */
    private Runnable msgBottomRunnable = new Runnable() {
        @Override
        public void run() {
            lyMsgBottom.setVisibility(View.GONE);
        }
    };

    @Override
    public void onChatMode(int chatmode) {

    }

    @Override
    public void onPrivateMsg(final UserInfo toUser) {
        // Null senders are ignored.
        if (toUser == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                tmpToUser = toUser;
            }
        });
        if (onPrivateChatBottomListener != null) {
            // The tip is skipped only when the message is from the current peer, it is the latest
            // private message, and the list is already at the bottom, since the user already sees
            // it. Otherwise any pending 40001 is replaced, so only the newest sender's tip is
            // queued.
            if (onPrivateChatBottomListener.getToUserId() == toUser.getId()) {
                if (MsgQueue.getIns().isPrivateLatest() && onPrivateChatBottomListener.isLvBottom()) {
                } else {
                    removeMessages(40001);
                    sendMessage(40001, toUser);
                }
            } else {
                removeMessages(40001);
                sendMessage(40001, toUser);
            }
        }
    }
    @Override
    public void onMessage(int what, Object msg, Bundle data) {
        super.onMessage(what, msg, data);
        switch (what) {
            case 40001:
                // A null payload shows nothing.
                if (msg == null) {
                    return;
                }
                UserInfo toUser = (UserInfo) msg;
                String tip = getString(R.string.gl_chat_bottom_private_tip);
                // The filtered nickname is formatted into the localized tip string.
                String nickname = GenseeUtils.filterNickName(toUser.getName());
                showMsgBottom(String.format(tip, nickname));
                break;
        }
    }
}
