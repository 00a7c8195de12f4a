package com.baijiayun.utils;

import android.util.Log;

/**
 * Stand-in for the Baijiayun log helper: the platform log.
 */
public class LogUtil {

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
