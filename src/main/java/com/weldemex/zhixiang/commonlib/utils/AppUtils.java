package com.weldemex.zhixiang.commonlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.util.List;

/**
 * App-level helpers: BuildConfig fields read by reflection, the system auto-rotate switch and
 * bringing the app's task to the front.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Reads a public static field of &lt;packageName&gt;.BuildConfig. Returns null when the class or
     * field is missing.
     */
    public static Object getBuildConfigValue(Context context, String fieldName) {
        try {
            Class<?> clazz = Class.forName(context.getPackageName() + ".BuildConfig");
            Field field = clazz.getField(fieldName);
            return field.get(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as getBuildConfigValue, for the running application's BuildConfig.
     */
    public static Object getESBuildConfigValue(String fieldName) {
        return getBuildConfigValue(Utils.getApp(), fieldName);
    }

    /**
     * Whether the system setting "auto-rotate screen" is on.
     */
    public static boolean isScreenAutoRotate(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /**
     * Moves the app's task to the front when the app is in the background, for example after a
     * picture-in-picture window closes.
     */
    public static void setTopApp(Context context) {
        if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            return;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return;
        }
        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            tasks.get(0).moveToFront();
        }
    }
}
