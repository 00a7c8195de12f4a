/*
 * Tracks study time on third-party live-class activities by listening to app-wide activity
 * lifecycle callbacks. create stores a static builder for the current course task, and nothing is
 * tracked until it has run. While the builder is set, a created activity whose class name contains
 * a live keyword gets a freshly built V1 helper registered as its lifecycle observer. One whose
 * name contains the gensee keyword also has a helper built, but it is kept in an instance field
 * and driven by hand from the resumed, stopped and destroyed callbacks.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.live.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelperV1;

/**
 * 第三方直播页面学时计算类
 */
public class LiveTaskTimeOnPageHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so it is shared by all instances and replaced by each create call; it stays null
     * until a non-null task is given.
     */
    private static TaskFinishHelper.Builder mBuilder;

    private static final String[] LIVE_KEY_NAME = {"baijia", "eslive", "talkfun"};
    private static final String GENSEE_NAME = "gensee";

    private TaskFinishHelperV1 mGenseeTaskFinishHelper;

    /**
     * 创建帮助类
     */
    public static void create(int courseId, int enableFinish, CourseTaskBean courseTaskBean) {
        // A null task leaves any earlier builder in place.
        if (courseTaskBean == null) {
            return;
        }
        mBuilder = new TaskFinishHelper.Builder()
                .setCourseId(courseId)
                .setCourseTask(courseTaskBean)
                .setEnableFinish(enableFinish)
                .setActionListener(new SimpleTaskFinishActionListener());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            // The cast expects live pages to be AppCompatActivity; a ClassCastException is caught
            // below and only printed.
            if (mBuilder != null && isLivePage(activity.getClass().getName())) {
                mBuilder.build().getV1().registerLifecycleObserver((AppCompatActivity) activity);
            }

            if (mBuilder != null && isGenseeLive(activity.getClass().getName())) {
                // Kept on this instance so later callbacks for the page reach the same helper; a
                // second gensee page overwrites it.
                mGenseeTaskFinishHelper = mBuilder.build().getV1();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是是否为第三方直播页面
     */
    private boolean isLivePage(String clzName) {
        for (String name : LIVE_KEY_NAME) {
            // Plain substring match on the full class name, package included, so a name such as
            // "com.x.talkfun.Room" matches.
            if (clzName.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为 gensee 直播
     */
    private boolean isGenseeLive(String clzName) {
        return clzName.contains(GENSEE_NAME);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (mBuilder != null && isGenseeLive(activity.getClass().getName())) {
            // Expects onActivityCreated to have stored the helper for this page while the builder
            // was already set.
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
