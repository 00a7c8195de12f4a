/*
 * Drives the bottom floating bar for a receiver of video: it binds the bottomBar layout as
 * rightBar, wires the video-switch, camera, local-video and full-screen buttons to an
 * OnReceiverVideoBarBottomListenr, and hosts a HandHolder for the hand indicator.
 * showVideoFloatBtn chooses between the normal and full-screen button sets. Bit 0x0001 of the
 * inherited listener's getUIMode() also gates the video-switch and full-screen buttons, in
 * opposite directions. showFloat and dismisssFloatBtns animate the bar, optionally with a related
 * view, and report title and medal-count visibility as they go.
 */
package com.gensee.glivesdk.holder.vdbar;

import android.view.View;
import android.widget.ImageView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.HandHolder;
import com.gensee.glivesdk.util.AnimationUtils;

public class VideoReceiverBottomVdBarHolder extends VDBarHolder {
    private ImageView imgVideoSwitch;
    private ImageView imgCameraSwitch;
    private ImageView imgLocalVideoSwitch;
    private ImageView imgFullScreen;
    private HandHolder mHandHolder;
    private boolean isFullScreen;
    /**
     * Optional partner for the show and dismiss animations; when it yields a related view, the
     * animation callbacks report to it.
     */
    private OnRelateAnimationViewListener onRelateAnimationViewListener;

    public void setOnRelateAnimationViewListener(OnRelateAnimationViewListener onRelateAnimationViewListener) {
        this.onRelateAnimationViewListener = onRelateAnimationViewListener;
    }

    public VideoReceiverBottomVdBarHolder(View parent, Object data) {
        super(parent, data);
    }

    protected void onSwitchToFullScreen(){

    }

    @Override
    protected void initData(Object data) {

    }

    protected void onMicSwitchClick(View view) {

    }

    public void onLocalVideoSwitchClick(View view) {

    }

    public interface OnReceiverVideoBarBottomListenr {
        void onVideoSwitchClick(View view);

        void onCameraSwitchClick(View view);

        void onLocalVideoSwitchClick(View view);

        void onSwitchToFullScreen();

        void onShowFloatTitle(int visible);

    }

    /**
     * Every use checks it for null, so taps and title changes are dropped until a listener is set.
     */
    private OnReceiverVideoBarBottomListenr onVideoBarBottomListenr;

    public void setOnVideoBarBottomListenr(OnReceiverVideoBarBottomListenr onVideoBarBottomListenr) {
        this.onVideoBarBottomListenr = onVideoBarBottomListenr;
    }

    /**
     * Forwards to the HandHolder; before initComp has created it, the call is ignored.
     */
    public void updateHand(String userId, boolean isHand){
        if (mHandHolder != null){
            mHandHolder.updateHand(userId, isHand);
        }
    }

    @Override
    protected void initComp(Object data) {
        // This initComp does not call super and assigns rightBar itself, so this assignment must
        // come before the HandHolder and the button lookups, which all search inside it.
        rightBar = findViewById(R.id.bottomBar);
        mHandHolder = new HandHolder(rightBar, null);
        imgVideoSwitch = rightBar.findViewById(R.id.imgVideoSwitch);
        imgVideoSwitch.setOnClickListener(this);

        imgCameraSwitch = rightBar.findViewById(R.id.imgCameraSwitch);
        imgCameraSwitch.setOnClickListener(this);
        imgLocalVideoSwitch = rightBar.findViewById(R.id.imgLocalVideoSwitch);
        imgLocalVideoSwitch.setOnClickListener(this);
        imgFullScreen = rightBar.findViewById(R.id.imgSwitchScreen);
        imgFullScreen.setOnClickListener(this);
    }

    /**
     * 显示floatbtn
     *
     * @param mode 1、2 普通模式，3 全屏按钮
     */
    public void showVideoFloatBtn(int mode) {
        // Example: modes 1 and 2 both reach showNorBtn with showVideoSwitch true; mode 3 hides the
        // video-switch, full-screen and hand views; any other value changes nothing.
        switch (mode) {
            case 1:// 普通模式
                showNorBtn(true, true);
                break;
            case 2:
                showNorBtn(false, true);
                break;
            case 3:// 全屏按钮
                showFullBtn();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The three media buttons call delayDismissFloatBtns before notifying the listener, while
        // the full-screen button notifies the listener first and then calls it.
        int id = v.getId();
        if (id == R.id.imgVideoSwitch) {
            delayDismissFloatBtns();
            if (onVideoBarBottomListenr != null) {
                onVideoBarBottomListenr.onVideoSwitchClick(v);
            }
        } else if (id == R.id.imgLocalVideoSwitch) {
            delayDismissFloatBtns();
            if (onVideoBarBottomListenr != null) {
                onVideoBarBottomListenr.onLocalVideoSwitchClick(v);
            }
        } else if (id == R.id.imgCameraSwitch) {
            delayDismissFloatBtns();
            if (onVideoBarBottomListenr != null) {
                onVideoBarBottomListenr.onCameraSwitchClick(v);
            }
        } else if (id == R.id.imgSwitchScreen) {
            if (onVideoBarBottomListenr != null) {
                onVideoBarBottomListenr.onSwitchToFullScreen();
            }
            delayDismissFloatBtns();
        }
    }


    /**
     * The full-screen layout hides the video-switch, full-screen and hand views; the camera and
     * local-video buttons keep their current visibility.
     */
    protected void showFullBtn() {
        imgVideoSwitch.setVisibility(View.GONE);
        showImageFullScreen(false);
        setImageHandVisible(false);
    }

    public void setImageHandVisible(boolean show){
        if (mHandHolder != null){
            mHandHolder.setImageHandVisible(show);
        }
    }

    public void showImageFullScreen(boolean needShow) {
        // The button shows only when needShow is true and either no listener is set or bit 0x0001
        // of getUIMode() is set. Example: a mode of 3 (binary 11) gives isTopMode false, so the
        // button becomes VISIBLE; a mode of 2 gives isTopMode true, so it becomes GONE.
        boolean isTopMode = listener != null && (listener.getUIMode() & 0x0001) != 0x0001;
        int visible = needShow && !isTopMode ? View.VISIBLE : View.GONE;
        imgFullScreen.setVisibility(visible);
    }

    public void selectImgFullScreen(boolean sel){
        imgFullScreen.setSelected(sel);
    }

    /**
     * The video switch follows showVideoSwitch and the mode check in showVideoSwitchBtn; the hand
     * view and the full-screen button are both requested visible.
     */
    protected void showNorBtn(boolean show, boolean showVideoSwitch) {
        showVideoSwitchBtn(showVideoSwitch);
        setImageHandVisible(true);
        showImageFullScreen(true);
    }

    /**
     * Hides the camera and local-video buttons and requests the video switch, which the UI mode
     * can still hide.
     */
    public void showAttendeeButtons() {
        imgCameraSwitch.setVisibility(View.GONE);
        imgLocalVideoSwitch.setVisibility(View.GONE);

        showVideoSwitchBtn(true);
    }


    public void showCameraSwitchBtn(boolean show) {
        int visible = show ? View.VISIBLE : View.GONE;
        imgCameraSwitch.setVisibility(visible);
    }

    public void showLocalVideoSwitchBtn(boolean show) {
        int visible = show ? View.VISIBLE : View.GONE;
        imgLocalVideoSwitch.setVisibility(visible);
    }

    public void setLocalVideoSwitchBtnSelected(boolean selected) {
        imgLocalVideoSwitch.setSelected(selected);
    }

    public void showVideoSwitchBtn(boolean show) {
        // Here a set bit 0x0001 hides the button, the reverse of showImageFullScreen: with a mode
        // of 3, the video switch is GONE while the full-screen button may show. listener must be
        // non-null here, unlike in showImageFullScreen.
        boolean isTopMode = (listener.getUIMode() & 0x0001) == 0x0001;
        int visible = show && !isTopMode ? View.VISIBLE : View.GONE;
        imgVideoSwitch.setVisibility(visible);
    }

    public void selectVideoSwitchBtn(boolean select) {
        imgVideoSwitch.setSelected(select);
    }

    /**
     * Reflects the selected flag set through selectVideoSwitchBtn or set by the listener on the
     * tapped view.
     */
    public boolean isVideoSwitchSelected() {
        return imgVideoSwitch.isSelected();
    }


    @Override
    protected void onShowFloatTitle(int visible) {
        if (onVideoBarBottomListenr != null) {
            onVideoBarBottomListenr.onShowFloatTitle(visible);
        }
    }

    @Override
    protected void showFloat() {
        // true when the title is shown later by the animation callback
        boolean ret = false;
        // Only a bar that is not already visible is made visible and animated; otherwise the title
        // is simply shown again.
        if (rightBar.getVisibility() != View.VISIBLE) {
            rightBar.setVisibility(View.VISIBLE);
            // Zero height means no layout yet, so the bar appears without animation and the title
            // is shown at once.
            if (rightBar.getHeight() > 0) {
                // With a related view, the title is shown from onAnimationEnd instead (ret =
                // true), and isVisible returns the opposite of the listener's isFullScreen.
                if (onRelateAnimationViewListener != null && onRelateAnimationViewListener.onGetRelateAnimationView() != null){
                    ret = true;
                    AnimationUtils.fromBottom2UpAnimations(rightBar, onRelateAnimationViewListener.onGetRelateAnimationView(), new AnimationUtils.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd(boolean visible) {
                            onShowFloatTitle(View.VISIBLE);
                            onRelateAnimationViewListener.onNotifyMedalCountHolderViewVisible(visible);
                        }

                        @Override
                        public boolean isVisible() {
                            return !onRelateAnimationViewListener.isFullScreen();
                        }
                    });
                }else {
                    // Plain slide-up; the medal count view is reported hidden immediately.
                    AnimationUtils.fromBottomToUp(rightBar);
                    if (onRelateAnimationViewListener != null) {
                        onRelateAnimationViewListener.onNotifyMedalCountHolderViewVisible(false);
                    }
                }

            }
        }
        if (!ret){
            onShowFloatTitle(View.VISIBLE);
        }
    }

    @Override
    public void dismisssFloatBtns() {
        // Does nothing for a bar that is already GONE, so the GONE title update is sent only once.
        if (rightBar.getVisibility() != View.GONE) {
            // Without a measured height there is nothing to animate, so the bar is set GONE
            // directly.
            if (rightBar.getHeight() > 0) {
                if (onRelateAnimationViewListener != null && onRelateAnimationViewListener.onGetRelateAnimationView() != null){
                    // isVisible is fixed at false for a dismissal, and the callback forwards the
                    // visible flag it receives.
                    AnimationUtils.fromUp2BottomAnimations(rightBar, onRelateAnimationViewListener.onGetRelateAnimationView(), new AnimationUtils.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd(boolean visible) {
                            onRelateAnimationViewListener.onNotifyMedalCountHolderViewVisible(visible);
                        }

                        @Override
                        public boolean isVisible() {
                            return false;
                        }
                    });
                }else {
                    // Plain slide-down; the medal count view is reported visible right away.
                    AnimationUtils.fromUpToBottom(rightBar);
                    if (onRelateAnimationViewListener != null) {
                        onRelateAnimationViewListener.onNotifyMedalCountHolderViewVisible(true);
                    }
                }

            } else {
                rightBar.setVisibility(View.GONE);
            }
            // The title is hidden at once, before any animation finishes.
            onShowFloatTitle(View.GONE);
        }
    }
}
