package com.weldemex.zhixiang.commonlib.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards against repeated taps on the same view.
 */
public final class EventUtilsEx {

    private static final Map<View, Long> LAST_CLICKS = new WeakHashMap<>();

    private EventUtilsEx() {
    }

    /**
     * True when the view was last accepted less than intervalMillis ago; the tap is then to be
     * ignored. Otherwise the tap is recorded as accepted and false is returned. The record is kept
     * per view, outside the view's tags.
     */
    public static boolean isFastClick(View view, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        synchronized (LAST_CLICKS) {
            Long last = LAST_CLICKS.get(view);
            if (last != null && now - last < intervalMillis) {
                return true;
            }
            LAST_CLICKS.put(view, now);
            return false;
        }
    }
}
