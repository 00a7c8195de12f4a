package com.gensee.glivesdk.holder.pad;

import android.view.View;

import com.gensee.glivesdk.holder.doc.ReceiverLiveDocHolder;

/**
 * The pad screen's document area.
 */
public class PadReceiverLiveDocHolder extends ReceiverLiveDocHolder {

    public PadReceiverLiveDocHolder(View rootView, Object value) {
        super(rootView, value);
    }

    /**
     * Whether the room lets attendees draw on the document; attendees only look at it here.
     */
    public void onDocLabelEnable(boolean enable) {
    }

    public void setImgOpenVideoVisible(boolean visible) {
    }
}
