/*
 * A bound service that checks every 10 seconds on the main thread whether the app is in the
 * background, notes when the current background stay was first seen and, once it has lasted 30
 * minutes, calls the listener set through setOnMaxStayTimeListener. The room binds, gets the
 * service through MyBinder and sets the listener; the checks start in onCreate and stop in
 * onDestroy.
 */
package com.gensee.glivesdk.glive;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.gensee.glivesdk.util.GenseeUtils;

/**
 * Counts how long the app stays in the background while a room is open, and tells the bound room
 * once that passes the longest stay allowed.
 */
public class BackgroundCountService extends Service {

    public interface OnMaxStayTimeListener {
        void onMaxBackgroudStayTime();
    }

    public class MyBinder extends Binder {
        public BackgroundCountService getService() {
            return BackgroundCountService.this;
        }
    }

    /** The longest stay in the background: 30 minutes. */
    private static final long MAX_STAY_TIME = 30 * 60 * 1000L;
    private static final long CHECK_INTERVAL = 10 * 1000L;

    private final MyBinder binder = new MyBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnMaxStayTimeListener onMaxStayTimeListener;
    /**
     * -1 means the app was in the foreground at the last check; any other value is when the
     * current background stay was first seen.
     */
    private long backgroundSince = -1;

    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (GenseeUtils.isBackground(getApplicationContext())) {
                long now = System.currentTimeMillis();
                // The first background check only starts the clock, so the stay is timed from that
                // check and the callback can come up to one interval late: first seen at t, it
                // fires on the first check at t + 1,800,000 ms or later.
                if (backgroundSince < 0) {
                    backgroundSince = now;
                } else if (now - backgroundSince >= MAX_STAY_TIME) {
                    // Reset before the callback, so it fires once per stay; if the app stays in
                    // the background, the next check starts a new 30-minute count.
                    backgroundSince = -1;
                    if (onMaxStayTimeListener != null) {
                        onMaxStayTimeListener.onMaxBackgroudStayTime();
                    }
                }
            } else {
                backgroundSince = -1;
            }
            // Posted again on every run, so the checks go on until onDestroy removes the runnable.
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler.postDelayed(checkRunnable, CHECK_INTERVAL);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnMaxStayTimeListener(OnMaxStayTimeListener listener) {
        this.onMaxStayTimeListener = listener;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkRunnable);
        super.onDestroy();
    }
}
