/*
 * Receiver bar built on ReceiverVDBarHolder that adds video-switch, camera and local-video buttons
 * inside rightBar, plus an audio-definition view. Taps go first through the base onClick and then,
 * for these three buttons, to the inherited onVdBarListener cast to OnReceiverVideoBarListener.
 * showVideoFloatBtn, showNorBtn and showFullBtn extend the base button sets with the video switch.
 * showAttendeeButtons hides the camera and local-video buttons and sets the hand view from the
 * live state.
 */
package com.gensee.glivesdk.holder.vdbar;

import android.view.View;
import android.widget.ImageView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;

public class VideoReceiverVdBarHolder extends ReceiverVDBarHolder {
    private ImageView imgVideoSwitch;
    private ImageView imgCameraSwitch;
    private ImageView imgLocalVideoSwitch;
    private View audioDefView;
    private ImageView imgAudioDefView;

    public VideoReceiverVdBarHolder(View parent, Object data) {
        super(parent, data);
    }

    @Override
    protected void initComp(Object data) {
        // super.initComp runs first because the button lookups search inside rightBar, which this
        // class does not assign.
        super.initComp(data);
        imgVideoSwitch = rightBar.findViewById(R.id.imgVideoSwitch);
        // The audio-definition views come from the holder's whole view rather than rightBar.
        audioDefView = findViewById(R.id.relAudioDef);
        imgVideoSwitch.setOnClickListener(this);
        imgAudioDefView = (ImageView) findViewById(R.id.ivAudioDef);
        imgAudioDefView.setSelected(false);
        imgCameraSwitch = rightBar.findViewById(R.id.imgCameraSwitch);
        imgCameraSwitch.setOnClickListener(this);
        imgLocalVideoSwitch = rightBar.findViewById(R.id.imgLocalVideoSwitch);
        imgLocalVideoSwitch.setOnClickListener(this);
    }

    /**
     * 显示floatbtn
     * @param mode 1、2 普通模式，3 全屏按钮
     */
    public void showVideoFloatBtn(int mode) {
        // Example: modes 1 and 2 both call showNorBtn with showVideoSwitch true; mode 3 runs
        // showFullBtn; other values change nothing.
        switch (mode){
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
        // The base class handles its own buttons first; any id not matched below has no further
        // effect here.
        super.onClick(v);
        int id = v.getId();
        // onVdBarListener must implement OnReceiverVideoBarListener, or the casts below throw
        // ClassCastException on the first tap.
        if (id == R.id.imgVideoSwitch) {
            delayDismissFloatBtns();
            if (onVdBarListener != null) {
                ((OnReceiverVideoBarListener) onVdBarListener).onVideoSwitchClick(v);
            }
        } else if (id == R.id.imgLocalVideoSwitch) {
            delayDismissFloatBtns();
            if (onVdBarListener != null) {
                ((OnReceiverVideoBarListener) onVdBarListener).onLocalVideoSwitchClick(v);
            }
        } else if (id == R.id.imgCameraSwitch) {
            delayDismissFloatBtns();
            if (onVdBarListener != null) {
                ((OnReceiverVideoBarListener) onVdBarListener).onCameraSwitchClick(v);
            }
        }
    }

    @Override
    protected void showFullBtn() {
        // Applies the base full-screen layout first, then hides the video switch as well.
        super.showFullBtn();
        imgVideoSwitch.setVisibility(View.GONE);
    }

    /**
     * 普通模式
     */
    @Override
    protected void showNorBtn(boolean show, boolean showVideoSwitch) {
        super.showNorBtn(show, showVideoSwitch);
        // Adds the video switch to the base normal layout; showVideoSwitchBtn can still hide it
        // depending on the UI mode.
        showVideoSwitchBtn(showVideoSwitch);
    }

    public void showAttendeeButtons() {
        imgCameraSwitch.setVisibility(View.GONE);
        imgLocalVideoSwitch.setVisibility(View.GONE);

        showVideoSwitchBtn(true);
        // The hand view shows only while RTLive reports that the live session has started.
        setImageHandVisible(RTLive.getIns().isLiveStart());
        showImageFullScreen(true);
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
        // A set bit 0x0001 of getUIMode() hides the button: a mode of 1 or 3 gives GONE, while 0
        // or 2 follows show. listener must be non-null here.
        boolean isTopMode = (listener.getUIMode() & 0x0001) == 0x0001;
        int visible = show && !isTopMode ? View.VISIBLE : View.GONE;
        imgVideoSwitch.setVisibility(visible);
    }

    public void selectVideoSwitchBtn(boolean select) {
        imgVideoSwitch.setSelected(select);
    }

    public void showAudioDefView(boolean isShow) {
        if (audioDefView != null) {
            int visible = isShow ? View.VISIBLE : View.GONE;
            audioDefView.setVisibility(visible);
        }
    }

    public void setImgAudoiDefViewSelect(boolean isSelect) {
        imgAudioDefView.setSelected(isSelect);
    }
    public boolean isVideoSwitchSelected() {
        return imgVideoSwitch.isSelected();
    }

    /**
     * Extends the base listener, so the same object also receives the base callbacks, such as
     * onShowFloatTitle.
     */
    public interface OnReceiverVideoBarListener extends OnVdBarListener{
        void onVideoSwitchClick(View view);

        void onCameraSwitchClick(View view);

        void onLocalVideoSwitchClick(View view);
    }

    @Override
    protected void onSwitchToFullScreen(){

    }

    @Override
    protected void onShowFloatTitle(int visible) {
        if (onVdBarListener != null) {
            onVdBarListener.onShowFloatTitle(visible);
        }
    }

    @Override
    protected void onContentSwitchClick() {

    }

    public void onLocalVideoSwitchClick(View view) {

    }

    protected void onMicSwitchClick(View view) {

    }
}
