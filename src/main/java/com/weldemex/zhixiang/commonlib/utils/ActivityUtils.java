package com.weldemex.zhixiang.commonlib.utils;

import android.app.Activity;

/**
 * Activity stack helpers, backed by utilcode's record of the running activities.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * The activity on top of the stack, or null when none is alive.
     */
    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    /**
     * Finishes the activities above the newest instance of clz, and clz itself when isIncludeSelf.
     * Returns false, finishing nothing, when clz is not in the stack.
     */
    public static boolean finishToActivity(Class<? extends Activity> clz, boolean isIncludeSelf) {
        return com.blankj.utilcode.util.ActivityUtils.finishToActivity(clz, isIncludeSelf);
    }
}
