package com.gensee.glivesdk.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gensee.view.beauty.GSLocalVideoView;

/**
 * Focusing the own camera where the user touches its picture: the focus mark shows at the touch
 * point for a moment. It does nothing while the camera can't focus by hand.
 */
public class ManulFocusManager {

    private static final long INDICATOR_TIME = 1000;

    private final boolean showIndicator;
    private boolean manualFocusSupported = true;
    private GSLocalVideoView localVideoView;
    private View indicator;

    private final Runnable hideIndicator = new Runnable() {
        @Override
        public void run() {
            if (indicator != null) {
                indicator.setVisibility(View.GONE);
            }
        }
    };

    public ManulFocusManager() {
        this(true);
    }

    /**
     * @param showIndicator whether the focus mark is shown at the touch point
     */
    public ManulFocusManager(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setLocalVideoView(GSLocalVideoView localVideoView) {
        this.localVideoView = localVideoView;
    }

    /**
     * The focus mark and the view the camera picture sits in.
     */
    public void initialize(View indicator, ViewGroup container, Activity activity) {
        this.indicator = indicator;
    }

    /**
     * Whether the camera now open can focus by hand.
     */
    public void onManualFocus(boolean supported) {
        this.manualFocusSupported = supported;
    }

    public boolean onTouch(MotionEvent event) {
        if (!manualFocusSupported || localVideoView == null || event.getAction() != MotionEvent.ACTION_UP) {
            return manualFocusSupported;
        }
        if (showIndicator && indicator != null) {
            indicator.setX(event.getX() - indicator.getWidth() / 2f);
            indicator.setY(event.getY() - indicator.getHeight() / 2f);
            indicator.setVisibility(View.VISIBLE);
            indicator.removeCallbacks(hideIndicator);
            indicator.postDelayed(hideIndicator, INDICATOR_TIME);
        }
        return true;
    }

    /**
     * Drops the focus mark (the camera focuses on its own again).
     */
    public void cancelAutoFocus() {
        if (indicator != null) {
            indicator.removeCallbacks(hideIndicator);
            indicator.setVisibility(View.GONE);
        }
    }
}
