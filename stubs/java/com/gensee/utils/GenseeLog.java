package com.gensee.utils;

import android.util.Log;

/**
 * Stand-in for the Gensee SDK log: writes to logcat only. Nothing is kept on disk, so there are
 * never stack files to report.
 */
public class GenseeLog {
    private static final String TAG = "GenseeLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void flush() {
    }

    public static boolean containsStackFile() {
        return false;
    }

    public static boolean containsZipStackFile() {
        return false;
    }

    /**
     * There is no diagnosis server on this machine and no log files: the report is logged and answered
     * "REPORT_NO_FILE".
     */
    public static String reportDiagonse(android.content.Context context, String desc, com.gensee.common.ServiceType serviceType, boolean isManual) {
        Log.i(TAG, "reportDiagonse " + serviceType + " manual=" + isManual + ": " + desc);
        return "REPORT_NO_FILE";
    }
}
