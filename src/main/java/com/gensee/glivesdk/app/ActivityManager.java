/*
 * The first register call installs lifecycle callbacks on the application, once. After that each
 * created or resumed activity becomes the top, and destroying the top clears it. getTopActivity
 * returns null before any registration, after the top is destroyed, or once it has been garbage
 * collected.
 */
package com.gensee.glivesdk.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the activity on top, for code that has no activity at hand (links in chat messages).
 * It follows the application's activity lifecycle once registered.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static ActivityManager ins;
    /**
     * A weak reference, so it never keeps a finished activity alive.
     */
    private WeakReference<Activity> topActivity;
    private boolean registered;

    public static synchronized ActivityManager getIns() {
        if (ins == null) {
            ins = new ActivityManager();
        }
        return ins;
    }

    void register(Activity activity) {
        // The flag stops the callbacks from being registered twice.
        if (!registered) {
            registered = true;
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
        topActivity = new WeakReference<>(activity);
    }

    public Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current top is cleared; destroying another activity leaves the reference alone.
        if (getTopActivity() == activity) {
            topActivity = null;
        }
    }
}
