/*
 * Document-area variant of the receiver video bar. It forwards float-title visibility to the
 * listener and leaves the full-screen and content-switch hooks empty. It also maps a numeric
 * float-button mode onto the parent's button layouts, and skips the parent's float display for one
 * combination of UI-mode bits.
 */
package com.gensee.glivesdk.holder.vdbar;

import android.view.View;

public class DocReceiverVdBarHolder extends ReceiverVDBarHolder {

    public DocReceiverVdBarHolder(View rootView, Object impl) {
        super(rootView, impl);
    }



    @Override
    protected void onShowFloatTitle(int visibility) {
        if (onVdBarListener != null) {
            onVdBarListener.onShowFloatTitle(visibility);
        }
    }

    @Override
    protected void onSwitchToFullScreen() {

    }

    @Override
    protected void onContentSwitchClick() {

    }

    /**
     * Mode 1 gives the compact layout with the hand button allowed, mode 2 gives the compact
     * layout without it, mode 3 gives the full-screen layout, and any other value changes nothing.
     */
    public void showDocFloatBtn(int floatBtnMode) {
        switch (floatBtnMode) {
            case 1:
                showNorBtn(true, false);
                break;
            case 2:
                showNorBtn(false, false);
                break;
            case 3:
                showFullBtn();
                break;
        }
    }


    @Override
    protected void showFloat() {
        if (null != listener) {
            int mode = listener.getUIMode();
            // skip showing the float buttons when mode flags 1, 2 and 8 are all set
            if ((mode & 1) == 1
                    && (mode & 2) == 2
                    && (mode & 8) == 8) {
                return;
            }
        }
        // Reached when there is no listener or when any of the three bits is clear. For example,
        // mode 3 has bits 1 and 2 but not bit 8, so the parent still shows the buttons.
        super.showFloat();
    }
}
