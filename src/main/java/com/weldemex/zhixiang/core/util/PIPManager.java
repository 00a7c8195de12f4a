package com.weldemex.zhixiang.core.util;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the course study screens that are started, by course id, so that the one shown in
 * picture-in-picture can be found or closed from elsewhere.
 */
public enum PIPManager {
    INSTANCE;

    private final Map<Integer, Activity> mActivities = new LinkedHashMap<>();

    public void addActivity(int courseId, Activity activity) {
        mActivities.put(courseId, activity);
    }

    public void removeActivity(int courseId) {
        mActivities.remove(courseId);
    }

    /**
     * The registered screen now in picture-in-picture mode, or null.
     */
    public Activity getPIPActivity() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }
        for (Activity activity : mActivities.values()) {
            if (!activity.isFinishing() && activity.isInPictureInPictureMode()) {
                return activity;
            }
        }
        return null;
    }

    public void closeAllPIPActivity() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        for (Activity activity : new ArrayList<>(mActivities.values())) {
            if (activity.isInPictureInPictureMode()) {
                activity.finish();
            }
        }
    }
}
