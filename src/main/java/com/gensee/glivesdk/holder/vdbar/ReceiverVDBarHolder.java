/*
 * Drives the right-hand control bar for live video: full-screen, content-switch, reward, chat and
 * danmaku buttons, plus a hand-raise holder, all looked up in rightBar. showNorBtn and showFullBtn
 * switch between the compact and full-screen button sets, and RTLive flags additionally gate the
 * hand, reward and danmaku buttons. Clicks are forwarded to OnVdBarListener or to the hosting
 * BaseLiveActivity, and the float buttons are then hidden either at once or after a delay. The
 * context must be a BaseLiveActivity: initComp registers for danmaku-state callbacks, and
 * resetStatus unregisters them and detaches the click listeners.
 */
package com.gensee.glivesdk.holder.vdbar;

import android.view.View;
import android.widget.ImageView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.HandHolder;
import com.gensee.glivesdk.view.Danmaku;
import com.gensee.utils.GenseeLog;

/**
 * 直播视频控制条
 */

public abstract class ReceiverVDBarHolder extends VDBarHolder implements Danmaku.OnShowDanmakuListener, HandHolder.OnHandHolderListener{
    /**
     * Optional; every use is null-checked, so without a listener clicks change only the local UI.
     */
    protected OnVdBarListener onVdBarListener;

    public void setOnVdBarListener(OnVdBarListener onVdBarListener) {
        this.onVdBarListener = onVdBarListener;
    }

    protected abstract void onSwitchToFullScreen();

    protected abstract void onContentSwitchClick();

    private View defView;
    private ImageView imgFullScreen, imgContentSwitch, imgReward, imgStartChat;
    protected ImageView imgSwitchDanmaku;
    /**
     * Built in initComp on rightBar; it stays null until then, which is why the hand methods check
     * for null.
     */
    private HandHolder mHandHolder;
    /**
     * Set by showNorBtn and showFullBtn; onBarrageEnabel changes the danmaku button only while
     * this is true.
     */
    private boolean isFullScreen;

    public ReceiverVDBarHolder(View holderRootView, Object listener) {
        super(holderRootView, listener);

    }

    @Override
    protected void initData(Object arg) {

    }

    @Override
    protected void initComp(Object arg) {
        super.initComp(arg);
        mHandHolder = new HandHolder(rightBar, null);

        imgFullScreen = (ImageView) rightBar.findViewById(R.id.imgSwitchScreen);
        imgFullScreen.setOnClickListener(this);
        imgContentSwitch = (ImageView) rightBar.findViewById(R.id.imgSwitchContent);
        // The content-switch and reward buttons may be absent from the layout, so they are
        // null-checked. The full-screen, chat and danmaku buttons are used without checks and must
        // exist.
        if (null != imgContentSwitch) {
            imgContentSwitch.setOnClickListener(this);
        }
        imgReward = (ImageView) rightBar.findViewById(R.id.imgReward);
        if (null != imgReward) {
            imgReward.setOnClickListener(this);
        }
        imgStartChat = (ImageView) rightBar.findViewById(R.id.imgStartChat);
        imgStartChat.setOnClickListener(this);
        imgSwitchDanmaku = (ImageView) rightBar.findViewById(R.id.imgSwitchDanmaku);
        imgSwitchDanmaku.setOnClickListener(this);
        // The initial visibility follows only the barrage flag; showNorBtn and showFullBtn later
        // also require the full-screen layout.
        imgSwitchDanmaku.setVisibility(RTLive.getIns().isbBarrageEnable() ? View.VISIBLE : View.GONE);

        // defView is looked up from the holder root rather than rightBar. The next statement casts
        // the context to BaseLiveActivity, and resetStatus undoes that registration.
        defView = findViewById(R.id.relDef);
        ((BaseLiveActivity)getContext()).addDanmakuShowListener(this);
    }

    protected void showNorBtn(boolean showHand, boolean isKeyboardShow) {
        // The hand button appears only when the live session has started and showHand is true.
        setImageHandVisible(RTLive.getIns().isLiveStart() && showHand);
        if (null != imgContentSwitch) {
            imgContentSwitch.setVisibility(View.GONE);
        }
        showImgRewardBtn(false);
        imgFullScreen.setVisibility(View.VISIBLE);
        // The selected state marks the current layout: false here, true in showFullBtn.
        imgFullScreen.setSelected(false);
        imgStartChat.setVisibility(View.GONE);
        setDanmakuBtnVisibility(false);
        isFullScreen = false;
    }

    protected void showFullBtn() {
        setImageHandVisible(RTLive.getIns().isLiveStart());
        if (null != imgContentSwitch) {
            imgContentSwitch.setVisibility(View.VISIBLE);
        }
        showImgRewardBtn(true);
        imgFullScreen.setVisibility(View.VISIBLE);
        imgFullScreen.setSelected(true);
        imgStartChat.setVisibility(View.VISIBLE);
        setDanmakuBtnVisibility(true);
        isFullScreen = true;
    }

    public void setDanmakuBtnVisibility(boolean visibility) {
        // Both conditions are needed; for example, full-screen with barrage disabled still hides
        // the button.
        if (visibility && RTLive.getIns().isbBarrageEnable()) {
            imgSwitchDanmaku.setVisibility(View.VISIBLE);
        } else{
            imgSwitchDanmaku.setVisibility(View.GONE);
        }
    }

    public void showImageFullScreen(boolean show) {
        imgFullScreen.setVisibility(show?View.VISIBLE:View.GONE);
    }

    public void selectImgFullScreen(boolean isSeleced) {
        imgFullScreen.setSelected(isSeleced);
    }

    public void updateHand(String joinId, boolean handUp) {
        if (null != mHandHolder) {
            mHandHolder.updateHand(joinId, handUp);
        }
    }

    public void showDefView(boolean isShow) {
        GenseeLog.d("ReceiverVDBarHolder showDefView isShow = ".concat(String.valueOf(isShow)));
        // Visibility is changed only when it differs from the requested state.
        if (null != defView) {
            if (isShow) {
                if (defView.getVisibility() != View.VISIBLE) {
                    defView.setVisibility(View.VISIBLE);
                }
            } else {
                if (defView.getVisibility() != View.GONE) {
                    defView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showImgRewardBtn(boolean isShow) {
        if (null != imgReward) {
            // Reward needs both the caller's request and the isDashangEnable flag.
            imgReward.setVisibility(isShow && RTLive.getIns().isDashangEnable() ? View.VISIBLE : View.GONE);
        }
    }

    public void showImgContentSwitchBtn(boolean isShow) {
        if (null != imgContentSwitch) {
            imgContentSwitch.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setImageHandVisible(boolean isShow) {
        if (null != mHandHolder) {
            mHandHolder.setImageHandVisible(isShow);
        }
    }

    @Override
    public void onImageHandSelect() {
        delayDismissFloatBtns();
    }

    public void onBarrageEnabel(boolean enable) {
        if (isFullScreen) {
            // Uses the passed flag rather than RTLive's; in the compact layout the button stays
            // hidden until showFullBtn reapplies setDanmakuBtnVisibility.
            imgSwitchDanmaku.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgSwitchContent) {
            // The holder's own buttons are dismissed before the listener switches the layout.
            dismissOwnBtn();
            if (null != onVdBarListener) {
                onVdBarListener.onContentSwitchClick();
            }
        } else if (id == R.id.imgReward) {
            ((BaseLiveActivity) getContext()).onRewardBtnOnclick();
            // Reward and chat dismiss the float buttons at once, while the full-screen switch only
            // schedules a delayed dismissal.
            dismisssFloatBtns();
        } else if (id == R.id.imgSwitchScreen) {
            if (null != onVdBarListener) {
                onVdBarListener.onSwitchToFullScreen();
            }
            delayDismissFloatBtns();
        } else if (id == R.id.imgStartChat) {
            if (null != onVdBarListener) {
                onVdBarListener.onShowInputDialog();
            }
            dismisssFloatBtns();
        } else if (id == R.id.imgSwitchDanmaku) {
            // Toggles the button: for example, unselected becomes selected and onShowDanmu(true)
            // is sent.
            boolean b = imgSwitchDanmaku.isSelected();
            imgSwitchDanmaku.setSelected(!b);
            if (null != onVdBarListener) {
                onVdBarListener.onShowDanmu(!b);
            }
        }
    }
    /**
     * External sync sets only the selected state and does not notify the listener, so no callback
     * loop occurs.
     */
    @Override
    public void showDanmaku(boolean isSelected) {
        imgSwitchDanmaku.setSelected(isSelected);
    }

    public void onDashangEnable(final boolean enable) {
        // Routed through post; unlike showImgRewardBtn, this ignores the current layout mode.
        post(new Runnable() {
            @Override
            public void run() {
                if (null != imgReward) {
                    imgReward.setVisibility(enable ? View.VISIBLE : View.GONE);
                }
            }
        });

    }

    /**
     * Undoes the registration made in initComp and detaches the click listeners from every button
     * that was found.
     */
    public void resetStatus() {
        ((BaseLiveActivity)getContext()).removeDanmakuShowListener(this);
        if (imgFullScreen != null) {
            imgFullScreen.setOnClickListener(null);
        }
        if(imgContentSwitch != null){
            imgContentSwitch.setOnClickListener(null);
        }
        if(imgReward != null){
            imgReward.setOnClickListener(null);
        }
        if(imgStartChat != null){
            imgStartChat.setOnClickListener(null);
        }
        if(imgSwitchDanmaku != null){
            imgSwitchDanmaku.setOnClickListener(null);
        }
    }

    /**
     * Empty by default; DocReceiverVdBarHolder overrides this to forward to the listener.
     */
    @Override
    protected void onShowFloatTitle(int visibility) {

    }

    /**
     * Callbacks that the bar raises for layout, title, chat input and danmaku changes.
     */
    public interface OnVdBarListener {
        // 全屏切换
        void onSwitchToFullScreen();

        // 切换画面布局
        void onContentSwitchClick();

        // 显示隐藏标题
        void onShowFloatTitle(int visibility);

        // 显示聊天输入框
        void onShowInputDialog();

        // 显示隐藏弹幕
        void onShowDanmu(boolean isShow);
    }
}
