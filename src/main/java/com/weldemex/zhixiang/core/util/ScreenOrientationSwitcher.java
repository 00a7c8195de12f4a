/*
 * Maps each sensor angle to portrait, landscape or reverse landscape, and calls the listener only
 * when that choice differs from the last one, which mCurrentOrientation keeps.
 */
package com.weldemex.zhixiang.core.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Turns the device's sensor angle into a requested screen orientation and reports it when it
 * changes (portrait, landscape or reverse landscape).
 */
public class ScreenOrientationSwitcher extends OrientationEventListener {
    private OnChangeListener mChangeListener;
    /**
     * Starts as UNSPECIFIED, so the first angle that falls inside any band is always reported.
     */
    private int mCurrentOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public ScreenOrientationSwitcher(Context context) {
        super(context);
    }

    public void setChangeListener(OnChangeListener listener) {
        mChangeListener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int requested;
        // Each band spans 20 degrees around 0, 90 or 270: 355 gives portrait, 90 gives reverse
        // landscape and 270 gives landscape, while 45 or 180 return early and keep the last
        // choice.
        if (orientation > 350 || orientation < 10) {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (orientation > 80 && orientation < 100) {
            requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (orientation > 260 && orientation < 280) {
            requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        // The state updates even when no listener is set.
        if (requested != mCurrentOrientation) {
            mCurrentOrientation = requested;
            if (mChangeListener != null) {
                mChangeListener.onChanged(requested);
            }
        }
    }

    public interface OnChangeListener {
        void onChanged(int requestedOrientation);
    }
}
