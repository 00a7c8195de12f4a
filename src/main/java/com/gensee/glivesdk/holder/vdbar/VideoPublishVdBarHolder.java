/*
 * Drives the floating button bar shown while publishing video: it finds the camera, microphone and
 * local-video buttons inside the inherited rightBar and forwards their taps to an
 * OnVideoPublishVDBarListener. The host shows, hides or selects each button through the setters
 * here. Showing and dismissing the bar animate rightBar, optionally together with a second view
 * supplied by an OnRelateAnimationViewListener, and keep the float title's visibility in step with
 * the bar. A CountBarHolder is built on the same bar in initComp and is released through
 * release().
 */
package com.gensee.glivesdk.holder.vdbar;

import android.view.View;
import android.widget.ImageView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.CountBarHolder;
import com.gensee.glivesdk.util.AnimationUtils;

public class VideoPublishVdBarHolder extends VDBarHolder {
    private ImageView imgCameraSwitch;
    private ImageView imgMicSwitch;
    private ImageView imgLocalVideoSwitch;
    private View tmpRightBar;
    private CountBarHolder mCountBarHolder;

    /**
     * Optional. When it returns a related view, show and dismiss animate that view together with
     * rightBar and report the result through onNotifyMedalCountHolderViewVisible.
     */
    private OnRelateAnimationViewListener onRelateAnimationViewListener;
    public void setOnRelateAnimationViewListener (OnRelateAnimationViewListener onRelateAnimationViewListener) {
        this.onRelateAnimationViewListener = onRelateAnimationViewListener;
    }

    /**
     * Receives button taps and title visibility changes; every call site checks it for null, so
     * taps are ignored until it is set.
     */
    private OnVideoPublishVDBarListener onVideoPublishVDBarListener;

    public void setOnVideoPublishVDBarListener(OnVideoPublishVDBarListener onVideoPublishVDBarListener) {
        this.onVideoPublishVDBarListener = onVideoPublishVDBarListener;
    }

    public VideoPublishVdBarHolder(View parent, Object data) {
        super(parent, data);
    }

    @Override
    protected void initData(Object data) {

    }

    @Override
    protected void initComp(Object data) {
        // super.initComp runs first because every lookup below searches inside rightBar, which
        // this class reads but never assigns.
        super.initComp(data);
        imgCameraSwitch = rightBar.findViewById(R.id.imgCameraSwitch);
        imgCameraSwitch.setOnClickListener(this);
        imgMicSwitch = rightBar.findViewById(R.id.imgMicSwitch);
        imgMicSwitch.setOnClickListener(this);
        imgLocalVideoSwitch = rightBar.findViewById(R.id.imgLocalVideoSwitch);
        imgLocalVideoSwitch.setOnClickListener(this);
        tmpRightBar = rightBar.findViewById(R.id.tmpRightBar);
        // Built on the same rightBar with null data; showCountBar and release forward to it, and
        // both check it for null.
        mCountBarHolder = new CountBarHolder(rightBar, null);
    }

    /**
     * Programmatic counterpart of tapping imgLocalVideoSwitch: unlike the onClick path, it marks
     * the button selected before handing it to the listener, and it does not call
     * delayDismissFloatBtns.
     */
    public void onLocalVideoSwitchClick() {
        imgLocalVideoSwitch.setSelected(true);
        if (onVideoPublishVDBarListener != null) {
            onVideoPublishVDBarListener.onLocalVideoSwitchClick(imgLocalVideoSwitch);
        }
    }

    public void onLocalVideoSwitchClick(View view) {

    }

    protected void onMicSwitchClick(View view) {

    }

    /**
     * Each callback receives the tapped button itself, so an implementation can read or change its
     * selected state; onShowFloatTitle receives View.VISIBLE or View.GONE from showFloat and
     * dismisssFloatBtns.
     */
    public interface OnVideoPublishVDBarListener {
        void onMicSwitchClick(View view);

        void onCameraSwitchClick(View view);

        void onLocalVideoSwitchClick(View view);

        void onShowFloatTitle(int visible);
    }


    @Override
    public void onClick(View v) {
        // Each of the three buttons first calls the inherited delayDismissFloatBtns and then
        // notifies the listener; any other id does nothing here.
        int id = v.getId();
        if (id == R.id.imgLocalVideoSwitch) {
            delayDismissFloatBtns();
            if (onVideoPublishVDBarListener != null) {
                onVideoPublishVDBarListener.onLocalVideoSwitchClick(v);
            }
        } else if (id == R.id.imgMicSwitch) {
            delayDismissFloatBtns();
            if (onVideoPublishVDBarListener != null) {
                onVideoPublishVDBarListener.onMicSwitchClick(v);
            }
        } else if (id == R.id.imgCameraSwitch) {
            delayDismissFloatBtns();
            if (onVideoPublishVDBarListener != null) {
                onVideoPublishVDBarListener.onCameraSwitchClick(v);
            }
        }
    }

    public void showMicSwitchBth(boolean show) {
        // GONE rather than INVISIBLE, so a hidden button gives up its space in the bar.
        int visible = show ? View.VISIBLE : View.GONE;
        imgMicSwitch.setVisibility(visible);
    }

    public void selectMicSwitchBtn(boolean select) {
        imgMicSwitch.setSelected(select);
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

    /**
     * Sets all three buttons visible and leaves their selected state unchanged.
     */
    public void showPublishButtons() {
        imgCameraSwitch.setVisibility(View.VISIBLE);
        showLocalVideoSwitchBtn(true);
        showMicSwitchBth(true);
    }

    public void showTmpRightBar(boolean needShow) {
        tmpRightBar.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onShowFloatTitle(int visible) {
        if (onVideoPublishVDBarListener != null) {
            onVideoPublishVDBarListener.onShowFloatTitle(visible);
        }
    }

    public void release() {
        if (mCountBarHolder != null) {
            mCountBarHolder.release();
        }
    }

    public void showCountBar(boolean needShow) {
        if (mCountBarHolder != null) {
            mCountBarHolder.showCountRel(needShow);
        }
    }

    @Override
    protected void showFloat() {
        // true when the title is shown later by the animation callback
        boolean ret = false;
        // Only a bar that is not already visible is made visible and animated; an already visible
        // bar skips straight to showing the title.
        if (rightBar.getVisibility() != View.VISIBLE) {
            rightBar.setVisibility(View.VISIBLE);
            // A zero height means the bar has not been laid out yet, so it appears without
            // animation and the title is shown at once through the ret check below.
            if (rightBar.getHeight() > 0) {
                // With a related view, showing the title is deferred to onAnimationEnd (ret =
                // true), and isVisible answers the opposite of isFullScreen; for example, outside
                // full screen it returns true.
                if (onRelateAnimationViewListener != null && onRelateAnimationViewListener.onGetRelateAnimationView() != null) {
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
                } else {
                    // Without a related view, the bar slides up on its own and the medal count
                    // view is reported hidden straight away.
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
        // Skipped when the bar is already GONE, so a repeated dismissal sends no second GONE title
        // update.
        if (rightBar.getVisibility() != View.GONE) {
            // A bar with zero height cannot animate, so it is set GONE directly.
            if (rightBar.getHeight() > 0) {
                if (onRelateAnimationViewListener != null && onRelateAnimationViewListener.onGetRelateAnimationView() != null) {
                    // isVisible is fixed at false for a dismissal; the callback passes the visible
                    // flag it receives on to onNotifyMedalCountHolderViewVisible.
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
                } else {
                    // Plain slide-down; the medal count view is reported visible at once, the
                    // opposite of the false sent by showFloat's plain path.
                    AnimationUtils.fromUpToBottom(rightBar);
                    if (onRelateAnimationViewListener != null) {
                        onRelateAnimationViewListener.onNotifyMedalCountHolderViewVisible(true);
                    }
                }

            } else {
                rightBar.setVisibility(View.GONE);
            }
            // The title is hidden immediately rather than after either animation ends.
            onShowFloatTitle(View.GONE);
        }
    }
}
