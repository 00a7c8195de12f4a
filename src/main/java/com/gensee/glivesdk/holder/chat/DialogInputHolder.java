/*
 * Drives the chat input bar inside a CustomInputDialog: it takes the chat holder from whichever
 * live activity hosts it, routes sent text to that holder, and switches between the soft keyboard
 * and an emoji panel. Closing the keyboard while the emoji button is not selected dismisses the
 * dialog, and so does releasing a touch on the top area. It registers as the chat-mode listener so
 * input is enabled or disabled when the mode changes while nCurSelectIndex is 3. The soft keyboard
 * is raised on the first onStart only.
 */
package com.gensee.glivesdk.holder.chat;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.gensee.glivesdk.adapter.GridViewAvatarAdapter;
import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.glivesdk.glive.live.LiveAcitivity;
import com.gensee.glivesdk.glive.live.PortraitLiveActivity;
import com.gensee.glivesdk.glive.live.PureVideoLiveActivity;
import com.gensee.glivesdk.glive.pad.PadReceiverActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.InputBottomHolder;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.holder.pad.PadChatHolder;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.CustomInputDialog;

public class DialogInputHolder extends InputBottomHolder
        implements GridViewAvatarAdapter.SelectAvatarInterface, ChatImpl.OnChatModeChangeListener {
    private ChatHolder chatHolder;
    private EmotionHolder emotionHolder;
    private CustomInputDialog mDialog;
    /**
     * Cleared after the first onStart, so later starts do not raise the keyboard again.
     */
    private boolean isFirst = true;

    /**
     * obj must be the hosting CustomInputDialog, because the same object is cast and kept for
     * dismissing; any other type throws ClassCastException.
     */
    public DialogInputHolder(View view, Object obj) {
        super(view, obj);
        this.mDialog = (CustomInputDialog) obj;
    }

    @Override
    protected void initComp(Object obj) {
        super.initComp(obj);
        this.lyBottomTop.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The dialog closes when a touch on this area is released. Returning false lets
                // the touch reach other handlers.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    hideDialog();
                }
                return false;
            }
        });
        this.ivSelectSelf.setVisibility(View.GONE);
        // The context must be a BaseLiveActivity or this cast throws; a host outside the four
        // checked types leaves chatHolder null, so send does nothing.
        BaseLiveActivity activity = (BaseLiveActivity) getContext();
        if (activity instanceof LiveAcitivity) {
            this.chatHolder = ((LiveAcitivity) activity).getPublicChatHolder();
            ((LiveAcitivity) getContext()).getChatImpl().setOnChatModeChangeListener(this);
            // For these two hosts a mode of 0 skips applying the initial mode, and the early
            // return also leaves praiseSendView as it is; the portrait and pure-video hosts apply
            // every starting mode.
            if (((LiveAcitivity) getContext()).getChatImpl().getChatMode() == 0) {
                return;
            }
            onChatModeChage(((LiveAcitivity) getContext()).getChatImpl().getChatMode());

        } else if (activity instanceof PortraitLiveActivity) {
            this.chatHolder = ((PortraitLiveActivity) activity).getPortraitChatHolder();
            ((PortraitLiveActivity) getContext()).getChatImpl().setOnChatModeChangeListener(this);
            onChatModeChage(((PortraitLiveActivity) getContext()).getChatImpl().getChatMode());
        } else if (activity instanceof PadReceiverActivity) {
            this.chatHolder = ((PadReceiverActivity) activity).getPadChatHolder();
            ((PadReceiverActivity) getContext()).getChatImpl().setOnChatModeChangeListener(this);
            if (((PadReceiverActivity) getContext()).getChatImpl().getChatMode() == 0) {
                return;
            }
            onChatModeChage(((PadReceiverActivity) getContext()).getChatImpl().getChatMode());
        } else if (activity instanceof PureVideoLiveActivity) {
            this.chatHolder = ((PureVideoLiveActivity) activity).getPureVideoChatHolder();
            ((PureVideoLiveActivity) getContext()).getChatImpl().setOnChatModeChangeListener(this);
            onChatModeChage(((PureVideoLiveActivity) getContext()).getChatImpl().getChatMode());
        }
        if (praiseSendView != null) {
            praiseSendView.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.chat_avatar_iv) {
            selectAvatar();
        } else if (id == R.id.chat_content_edt) {
            emotionPanel(false);
        }

    }

    /**
     * Blocks sending only when the holder is a PublicChatHolder whose mode is 0, showing a notice
     * and returning true; every other holder returns false here.
     */
    protected boolean processPublicChatDisable() {
        if (!(this.chatHolder instanceof PublicChatHolder)
                || ((PublicChatHolder) this.chatHolder).getChatMode() != 0) {
            return false;
        }
        showMsgBottom(getString(R.string.gl_chat_public_disable));
        return true;
    }

    /**
     * Picks sendPublicMsg by the holder's concrete type; a null or unlisted holder drops the
     * message silently.
     */
    protected void send(String msg, String key) {
        if (this.chatHolder instanceof PublicChatHolder) {
            ((PublicChatHolder) this.chatHolder).sendPublicMsg(msg, key);
        } else if (this.chatHolder instanceof PortraitChatHolder) {
            ((PortraitChatHolder) this.chatHolder).sendPublicMsg(msg, key);
        } else if (this.chatHolder instanceof PadChatHolder) {
            ((PadChatHolder) this.chatHolder).sendPublicMsg(msg, key);
        } else if (this.chatHolder instanceof PureVideoChatHolder) {
            ((PureVideoChatHolder) this.chatHolder).sendPublicMsg(msg, key);
        }
    }

    /**
     * Requires initAvatar to have created emotionHolder. The emoji state is reset before the
     * dialog is dismissed, and the base hide runs last.
     */
    public void hide() {
        ivAvatar.setSelected(false);
        emotionHolder.show(false);
        hideDialog();
        super.hide();
    }

    /**
     * Toggles the emoji button: selecting it hides the keyboard and deselecting it shows the
     * keyboard. When keyBoradStatus is 0, the panel is set to match the selection after 150 ms.
     * Otherwise keyBoardShow(false) shows the panel.
     */
    protected void selectAvatar() {
        this.ivAvatar.setSelected(!this.ivAvatar.isSelected());
        if (this.ivAvatar.isSelected()) {
            hideKeyBoard();
        } else {
            showKeyBoard();
        }
        if (this.keyBoradStatus == 0) {
            postDelayed(new Runnable() {
                public void run() {
                    emotionHolder.show(DialogInputHolder.this.ivAvatar.isSelected());
                }
            }, 150);
        }
    }

    /**
     * Runs when the keyboard closes. If the emoji button is selected, the panel opens 150 ms
     * later. Otherwise the closed keyboard is treated as leaving input, and the dialog is
     * dismissed.
     */
    protected void keyBoardShow(boolean show) {
        super.keyBoardShow(show);
        if (!show) {
            if (this.ivAvatar.isSelected()) {
                postDelayed(new Runnable() {
                    public void run() {
                        emotionHolder.show(true);
                    }
                }, 150);
            } else {
                hideDialog();
            }
        }
    }

    /**
     * Does nothing unless the dialog is showing. It closes the emoji panel first, which also
     * clears the emoji button's selection.
     */
    private void hideDialog() {
        CustomInputDialog customInputDialog = this.mDialog;
        if (customInputDialog != null && customInputDialog.isShowing()) {
            emotionPanel(false);
            this.mDialog.dismiss();
        }
    }

    /**
     * Creates the panel once; on PadReceiverActivity it passes 9, which EmotionHolder uses as its
     * grid column count.
     */
    protected void initAvatar(View view) {
        if (this.emotionHolder == null) {
            if (getContext() instanceof PadReceiverActivity) {
                this.emotionHolder = new EmotionHolder(view.findViewById(R.id.viewpageexpressionlinear), this,
                        Integer.valueOf(9));
                return;
            }
            this.emotionHolder = new EmotionHolder(view.findViewById(R.id.viewpageexpressionlinear), this);
        }
    }

    /**
     * Inserts the picked emoji key into the input text; the drawable is not used.
     */
    public void selectAvatar(String str, Drawable drawable) {
        insertValue(str);
    }

    protected void emotionPanel(boolean show) {
        this.emotionHolder.show(show);
        if (!show) {
            this.ivAvatar.setSelected(false);
        }
    }

    /**
     * Posted to run on the view's queue. It acts only when nCurSelectIndex is 3: mode 0 disables
     * input, mode 1 enables it, and other values change nothing.
     */
    public void onChatModeChage(final int nChatMode) {
        post(new Runnable() {
            public void run() {
                if (nCurSelectIndex == 3) {
                    int i = nChatMode;
                    if (i == 0) {
                        chatEnable(false);
                    } else if (i == 1) {
                        chatEnable(true);
                    }
                }
            }
        });
    }


    public void onStart() {
        if (isFirst) {
            GenseeUtils.showSoftInput(edtChat, 0);
            isFirst = false;
        }
    }

    protected boolean isShowEmotionHolder() {
        return true;
    }
}
