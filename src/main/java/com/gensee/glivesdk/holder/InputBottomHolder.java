/*
 * Drives the input bar: it finds or inflates its views, and both the send button and the
 * keyboard's send action read the trimmed text and pass it to the listener for the selected tab,
 * then clear the box. setCurSelectIndex picks the tab and restores that tab's "only me" state.
 * onChatMode and showMsgBottom post their work, so they can be called off the main thread. Every
 * notice shares one hide runnable, so only the latest notice's timer runs. If the matching
 * listener isn't set, a send still clears the box but goes nowhere.
 */
package com.gensee.glivesdk.holder;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.routine.UserInfo;

/**
 * The input bar under the chat and Q&A lists. What a send does depends on the selected tab
 * (nCurSelectIndex): 0 public chat, 1 private chat, 2 question; 3 and 4 are the tabs without
 * input. The "only me" toggle switches the list to the user's own messages.
 */
public class InputBottomHolder extends BaseHolder {

    /**
     * Used for tabs 0, 3, 4 and any unknown index; a getChatMode of 0 turns public sending off
     * (see processPublicChatDisable), and querySelfMsg gets the toggle's new state.
     */
    public interface OnPublicChatBottomListener {
        void sendPublicMsg(String content, String richText);

        int getChatMode();

        void querySelfMsg(boolean isSelfSelected);
    }

    /**
     * getToUserId is compared with a sender's id in onPrivateMsg, so that no notice is shown for
     * the conversation that is already open.
     */
    public interface OnPrivateChatBottomListener {
        void sendPrivateMsg(String text, String richText);

        long getToUserId();

        boolean isLvBottom();
    }

    public interface OnQaBottomListener {
        void sendQaMsg(String content);

        void querySelfMsg(boolean isSelfSelected);
    }

    /**
     * Milliseconds a notice stays up before hideTipRunnable hides it.
     */
    private static final long TIP_SHOW_TIME = 3000;

    protected View lyBottomTop;
    protected ImageView ivSelectSelf;
    protected ImageView ivAvatar;
    protected EditText edtChat;
    protected TextView tvSend;
    protected View lyMsgBottom;
    protected TextView tvMsgBottom;
    protected View praiseSendView;
    protected View ivReward;
    /** 1 while the soft keyboard is up, 0 otherwise. */
    protected int keyBoradStatus = 0;
    /**
     * Starts at 0, so a send before any call to setCurSelectIndex goes to public chat.
     */
    protected int nCurSelectIndex = 0;

    private OnPublicChatBottomListener onPublicChatBottomListener;
    private OnPrivateChatBottomListener onPrivateChatBottomListener;
    private OnQaBottomListener onQaBottomListener;
    /**
     * Kept apart from qaSelfSelected, so each tab's toggle survives switching tabs and is restored
     * through isSelfSelected.
     */
    private boolean chatSelfSelected;
    private boolean qaSelfSelected;

    /**
     * One instance shared by all notices; showMsgBottom removes it before posting it again, so a
     * newer notice gets the full three seconds.
     */
    private final Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (lyMsgBottom != null) {
                lyMsgBottom.setVisibility(View.GONE);
            }
        }
    };

    public InputBottomHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        // The layout is inflated only when the root doesn't already hold the edit box, so a root
        // that includes it isn't filled twice. A root that isn't a ViewGroup must already contain
        // these views.
        if (findViewById(R.id.chat_content_edt) == null && rootView instanceof ViewGroup) {
            LayoutInflater.from(getContext()).inflate(R.layout.gl_h_input_bottom, (ViewGroup) rootView, true);
        }
        lyBottomTop = findViewById(R.id.gl_input_top);
        ivSelectSelf = (ImageView) findViewById(R.id.chat_bottom_self_iv);
        ivAvatar = (ImageView) findViewById(R.id.chat_avatar_iv);
        edtChat = (EditText) findViewById(R.id.chat_content_edt);
        tvSend = (TextView) findViewById(R.id.chat_send_tv);
        lyMsgBottom = findViewById(R.id.msg_bottom_ly);
        tvMsgBottom = (TextView) findViewById(R.id.msg_bottom_tv);
        praiseSendView = findViewById(R.id.gl_input_praise);
        ivReward = findViewById(R.id.gl_input_reward);
        // The avatar and edit-box clicks reach onClick too, but onClick acts only on send and the
        // toggle.
        ivSelectSelf.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        edtChat.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        edtChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the send action; any other IME action is left to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMsg();
                    return true;
                }
                return false;
            }
        });
        // keyBoradStatus follows the box's focus, not the real keyboard state.
        edtChat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                keyBoardShow(hasFocus);
            }
        });
        // isShowEmotionHolder returns false here, so the avatar button is hidden unless a subclass
        // offers the emotion panel.
        if (isShowEmotionHolder()) {
            initAvatar(rootView);
        } else {
            ivAvatar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Object value) {
    }

    public void setOnPublicChatBottomListener(OnPublicChatBottomListener listener) {
        this.onPublicChatBottomListener = listener;
    }

    public void setOnPrivateChatBottomListener(OnPrivateChatBottomListener listener) {
        this.onPrivateChatBottomListener = listener;
    }

    public void setOnQaBottomListener(OnQaBottomListener listener) {
        this.onQaBottomListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_send_tv) {
            sendMsg();
        } else if (id == R.id.chat_bottom_self_iv) {
            selectSelf();
        }
    }

    /**
     * Sends the typed text to the listener of the selected tab and clears the box.
     */
    protected void sendMsg() {
        String text = edtChat.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input sends nothing and leaves the box as
        // it was.
        if (text.length() == 0) {
            return;
        }
        // Example: on tab 1 with "hi" typed, sendPrivateMsg("hi", "hi") is called; on tab 2 only
        // sendQaMsg("hi") is called.
        if (nCurSelectIndex == 2) {
            if (onQaBottomListener != null) {
                onQaBottomListener.sendQaMsg(text);
            }
        } else if (nCurSelectIndex == 1) {
            if (onPrivateChatBottomListener != null) {
                onPrivateChatBottomListener.sendPrivateMsg(text, text);
            }
        } else {
            if (processPublicChatDisable()) {
                // Returning before the box is cleared keeps the typed text when public chat is
                // off.
                return;
            }
            send(text, text);
        }
        edtChat.setText("");
        emotionPanel(false);
    }

    /**
     * Sends a public chat message (text and its rich form).
     */
    protected void send(String msg, String richText) {
        if (onPublicChatBottomListener != null) {
            onPublicChatBottomListener.sendPublicMsg(msg, richText);
        }
    }

    /**
     * True when public chat is switched off (chat mode 0); the user is told so.
     */
    protected boolean processPublicChatDisable() {
        // A missing listener counts as chat enabled; send then does nothing, but the box is still
        // cleared.
        if (onPublicChatBottomListener != null && onPublicChatBottomListener.getChatMode() == 0) {
            showMsgBottom(getString(R.string.gl_chat_public_disable));
            return true;
        }
        return false;
    }

    private void selectSelf() {
        // On tab 2 the Q&A flag flips; on every other tab the chat flag flips. Example: on tab 0
        // with chatSelfSelected false, the flag becomes true, the icon is selected, and
        // querySelfMsg(true) is called.
        if (nCurSelectIndex == 2) {
            qaSelfSelected = !qaSelfSelected;
            ivSelectSelf.setSelected(qaSelfSelected);
            if (onQaBottomListener != null) {
                onQaBottomListener.querySelfMsg(qaSelfSelected);
            }
        } else {
            chatSelfSelected = !chatSelfSelected;
            ivSelectSelf.setSelected(chatSelfSelected);
            if (onPublicChatBottomListener != null) {
                onPublicChatBottomListener.querySelfMsg(chatSelfSelected);
            }
        }
    }

    /**
     * Whether the list of the selected tab shows only the user's own messages.
     */
    public boolean isSelfSelected() {
        return nCurSelectIndex == 2 ? qaSelfSelected : chatSelfSelected;
    }

    public void setCurSelectIndex(int index) {
        this.nCurSelectIndex = index;
        // Tabs 3 and 4 hide the bar together with its keyboard and panel. The index is still
        // stored, so onChatMode and isSelfSelected see it.
        if (index == 3 || index == 4) {
            hide();
            return;
        }
        // The "only me" toggle belongs to public chat and Q&A.
        ivSelectSelf.setVisibility(index == 1 ? View.GONE : View.VISIBLE);
        // Restores the toggle state of the tab just selected.
        ivSelectSelf.setSelected(isSelfSelected());
        show(true);
    }

    /**
     * A short notice above the bar, gone after three seconds.
     */
    public void showMsgBottom(final String msg) {
        // Posted to this holder's main-looper queue, so callers on any thread reach the views
        // safely in order.
        post(new Runnable() {
            @Override
            public void run() {
                if (tvMsgBottom == null || lyMsgBottom == null) {
                    return;
                }
                tvMsgBottom.setText(msg);
                lyMsgBottom.setVisibility(View.VISIBLE);
                // Cancels any earlier hide timer before starting a new one.
                removeCallbacks(hideTipRunnable);
                postDelayed(hideTipRunnable, TIP_SHOW_TIME);
            }
        });
    }

    /**
     * Tells that the "only me" list is what is shown now.
     */
    public void onlyMeMsg(String msg) {
        showMsgBottom(msg);
    }

    public void showChatEdt() {
        show(true);
        edtChat.requestFocus();
    }

    public void chatEnable(boolean enable) {
        edtChat.setEnabled(enable);
        tvSend.setEnabled(enable);
        // The hint tells the user why the box is disabled.
        edtChat.setHint(enable ? getString(R.string.gl_input_hint) : getString(R.string.gl_now_chat_disable));
    }

    /**
     * Chat mode 0 switches public chat off; any other mode allows it. Only the chat tabs follow it.
     */
    public void onChatMode(final int chatMode) {
        post(new Runnable() {
            @Override
            public void run() {
                // Only the chat tabs react. A mode change that arrives while tab 2 is shown is not
                // applied again when the user later switches to a chat tab.
                if (nCurSelectIndex == 0 || nCurSelectIndex == 1) {
                    chatEnable(chatMode != 0);
                }
            }
        });
    }

    /**
     * Tells about a private message that arrived while its conversation isn't open.
     */
    public void onPrivateMsg(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Example: on tab 1 talking to the user with id 7, a message from id 7 shows no notice;
        // the same message while on tab 0 shows one.
        if (nCurSelectIndex == 1 && onPrivateChatBottomListener != null
                && onPrivateChatBottomListener.getToUserId() == userInfo.getId()) {
            return;
        }
        showMsgBottom(getString(R.string.gl_private_msg_from, userInfo.getName()));
    }

    public void hide() {
        // Hides the keyboard and panel before the bar itself, so none of them stays up after the
        // bar is gone.
        hideKeyBoard();
        emotionPanel(false);
        show(false);
    }

    protected void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && edtChat != null) {
            imm.hideSoftInputFromWindow(edtChat.getWindowToken(), 0);
        }
        // The status is reset even when no input manager was found.
        keyBoardShow(false);
    }

    protected void showKeyBoard() {
        edtChat.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edtChat, 0);
        }
        keyBoardShow(true);
    }

    protected void keyBoardShow(boolean show) {
        keyBoradStatus = show ? 1 : 0;
    }

    /**
     * Builds the emotion panel inside the given view; only bars that offer emotions have one.
     */
    protected void initAvatar(View view) {
    }

    /**
     * Puts text (an emotion key) at the cursor.
     */
    protected void insertValue(String value) {
        Editable editable = edtChat.getText();
        // getSelectionStart gives -1 when there is no cursor; clamping it to 0 inserts the text at
        // the start.
        int start = Math.max(edtChat.getSelectionStart(), 0);
        editable.insert(start, value);
    }

    protected void emotionPanel(boolean show) {
        // The base class only clears the avatar's selected state when the panel closes; opening
        // the panel does nothing here.
        if (ivAvatar != null && !show) {
            ivAvatar.setSelected(false);
        }
    }

    /**
     * Whether this bar offers the emotion panel.
     */
    protected boolean isShowEmotionHolder() {
        return false;
    }
}
