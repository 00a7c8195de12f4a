/*
 * Right-side receiver bar built on ReceiverVDBarHolder: it adds an audio-definition indicator,
 * keeps the full-screen and hand views hidden in normal mode, and leaves the title, full-screen
 * and content-switch callbacks as no-ops.
 */
package com.gensee.glivesdk.holder.vdbar;

import android.view.View;
import android.widget.ImageView;

import com.gensee.glivesdk.glivesdk.R;

public class VideoReceiverRightVdBarHolder extends ReceiverVDBarHolder {
    private View audioDefView;
    private ImageView imgAudioDefView;

    public VideoReceiverRightVdBarHolder(View parent, Object data) {
        super(parent, data);
    }

    @Override
    protected void initComp(Object data) {
        super.initComp(data);
        // The audio-definition views are looked up in the holder's whole view, not in rightBar,
        // and the icon starts unselected.
        audioDefView = findViewById(R.id.relAudioDef);
        imgAudioDefView = (ImageView) findViewById(R.id.ivAudioDef);
        imgAudioDefView.setSelected(false);
    }

    /**
     * 显示floatbtn
     *
     * @param mode 1、2 普通模式，3 全屏按钮
     */
    public void showVideoFloatBtn(int mode) {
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

    /**
     * 普通模式
     */
    @Override
    protected void showNorBtn(boolean show, boolean showVideoSwitch) {
        super.showNorBtn(show, showVideoSwitch);
        // Runs after super so that the hand and full-screen views end up hidden, whatever the base
        // class set.
        showImageFullScreen(false);
        setImageHandVisible(false);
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

    @Override
    public void showImageFullScreen(boolean needShow) {
        // needShow reaches the base class only if no listener is set or bit 0x0001 of getUIMode()
        // is set; for example, a mode of 2 always passes false.
        boolean isTopMode = listener != null && (listener.getUIMode() & 0x0001) != 0x0001;
        super.showImageFullScreen(needShow && !isTopMode);
    }

    @Override
    protected void onSwitchToFullScreen(){

    }

    @Override
    protected void onContentSwitchClick() {

    }

    @Override
    protected void onShowFloatTitle(int visible) {

    }

    @Override
    public void resetStatus() {
        super.resetStatus();
        // After the base reset, also clears any background set on the audio-definition icon.
        imgAudioDefView.setBackground(null);
    }

    public void onLocalVideoSwitchClick(View view) {

    }

    protected void onMicSwitchClick(View view) {

    }
}
