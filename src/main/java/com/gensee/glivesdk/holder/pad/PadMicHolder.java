/*
 * Drives the pad screen's own-mic button. It starts hidden and is shown or hidden through
 * setMicVisible, and its opacity follows the mic level. A tap closes the mic in RTLive and then
 * hides the button.
 */
package com.gensee.glivesdk.holder.pad;

import android.view.View;
import android.widget.ImageView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.holder.BaseHolder;

/**
 * The pad screen's own-mic button: shows the mic level while the mic is open; a tap closes it.
 */
public class PadMicHolder extends BaseHolder {

    public PadMicHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        if (rootView != null) {
            rootView.setOnClickListener(this);
        }
        // Hidden until setMicVisible(true) reports an open mic.
        show(false);
    }

    @Override
    protected void initData(Object value) {
    }

    @Override
    public void onClick(View v) {
        closeMic();
    }

    public void closeMic() {
        RTLive.getIns().audioCloseMic();
        setMicVisible(false);
    }

    public void setMicVisible(final boolean visible) {
        post(new Runnable() {
            @Override
            public void run() {
                show(visible);
            }
        });
    }

    /**
     * The mic level (0-100) as the button's fill.
     */
    public void onLevel(final int level) {
        post(new Runnable() {
            @Override
            public void run() {
                if (rootView instanceof ImageView) {
                    // The level is clamped to 0-100 and mapped to alpha 0.4-1.0: level 0 gives
                    // 0.4, 50 gives 0.7, 100 gives 1.0.
                    rootView.setAlpha(0.4f + Math.min(100, Math.max(0, level)) * 0.006f);
                }
            }
        });
    }
}
