package com.gensee.glivesdk.holder.pad;

import android.view.View;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.holder.video.ReceiverLiveVideoHolder;

/**
 * The pad screen's video area. The own camera window and the mic button sit beside it; their
 * state follows the own camera and mic.
 */
public class PadReceiverLiveVideoHolder extends ReceiverLiveVideoHolder {

    private PadReceiverLocalVideoHolder padReceiverLocalVideoHolder;
    private PadMicHolder padMicHolder;

    public PadReceiverLiveVideoHolder(View rootView, Object value) {
        super(rootView, value);
    }

    public void setReceiverLocalVideoHolder(PadReceiverLocalVideoHolder holder) {
        this.padReceiverLocalVideoHolder = holder;
    }

    public void setPadMicHolder(PadMicHolder padMicHolder) {
        this.padMicHolder = padMicHolder;
    }

    @Override
    public void activedSelf(boolean actived) {
        if (padReceiverLocalVideoHolder != null) {
            padReceiverLocalVideoHolder.show(actived);
        }
    }

    public void onLocalVideoOpen() {
        if (padReceiverLocalVideoHolder != null) {
            padReceiverLocalVideoHolder.onVideoOpen();
        }
    }

    public void onLocalVideoClose() {
        if (padReceiverLocalVideoHolder != null) {
            padReceiverLocalVideoHolder.show(false);
        }
    }

    /**
     * The mic level while the own mic is open.
     */
    public void onLevel(int level) {
        if (padMicHolder != null) {
            padMicHolder.onLevel(level);
        }
    }

    public void onMicClose() {
        if (padMicHolder != null) {
            padMicHolder.setMicVisible(false);
        }
    }

    /**
     * Shows the mic button while the own mic is open.
     */
    public void setMicInVisible() {
        if (padMicHolder != null) {
            padMicHolder.setMicVisible(RTLive.getIns().isMicOpen());
        }
    }

    public void setImgOpenDocVisible(boolean visible) {
    }
}
