/*
 * Tracks time spent on live-class screens by watching every activity's lifecycle. create stores a
 * static builder for a course task, and it must run before the live activity is created. When an
 * activity whose class name contains a live key is created, a new finish helper is built and
 * observes that activity itself. For activities matching "gensee", the helper is kept in a field
 * and driven by hand on resume, stop and destroy.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.live.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.kuozhi.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.kuozhi.core.ui.study.common.helper.TaskFinishHelperV1;

public class LiveTaskTimeOnPageHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * A null bean returns early and leaves any earlier builder in place, so the previous task
     * keeps being tracked.
     */
    public static void create(int mCourseId, int mEnableFinish, CourseTaskBean bean) {
        if (bean == null) {
            return;
        }
        mBuilder = new TaskFinishHelper.Builder()
                .setCourseId(mCourseId)
                .setCourseTask(bean)
                .setEnableFinish(mEnableFinish)
                .setActionListener(new SimpleTaskFinishActionListener());
    }

    /**
     * Matched as substrings of the fully qualified class name, so a key in the package name also
     * counts.
     */
    private static final String[] LIVE_KEY_NAME = {"baijia", "eslive", "talkfun"};

    /**
     * Static and shared across instances; the latest create call decides which task all later
     * activities report.
     */
    private static TaskFinishHelper.Builder mBuilder;

    private static final String GENSEE_NAME = "gensee";
    /**
     * Holds only the helper of the most recently created gensee activity.
     */
    private TaskFinishHelperV1 mGenseeTaskFinishHelper;

    private boolean isLivePage(String clazzName) {
        for (String s : LIVE_KEY_NAME) {
            if (clazzName.contains(s)) {
                return true;
            }
        }
        return false;
    }

    private boolean isGenseeLive(String clazzName) {
        if (clazzName.contains(GENSEE_NAME)) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            if (mBuilder != null && isLivePage(activity.getClass().getName())) {
                // The cast needs an AppCompatActivity. A ClassCastException or a failure in
                // build() is caught below, and the activity then goes untracked.
                mBuilder.build().getV1().registerLifecycleObserver((AppCompatActivity) activity);
            }
            if (mBuilder != null && isGenseeLive(activity.getClass().getName())) {
                mGenseeTaskFinishHelper = mBuilder.build().getV1();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Relies on onActivityCreated having stored a helper for this gensee activity.
        if (mBuilder != null && isGenseeLive(activity.getClass().getName())) {
            mGenseeTaskFinishHelper.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mBuilder != null && isGenseeLive(activity.getClass().getName())) {
            mGenseeTaskFinishHelper.onStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mBuilder != null && isGenseeLive(activity.getClass().getName())) {
            mGenseeTaskFinishHelper.onDestroy();
        }
    }
}
