package com.weldemex.zhixiang.commonlib.utils;

import android.os.Environment;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * Device facts: screen size, tablet or phone, external storage.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Screen width in pixels, in the current orientation.
     */
    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    /**
     * Screen height in pixels, in the current orientation.
     */
    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    /**
     * True on a device whose screen layout is large or bigger.
     */
    public static boolean isTablet() {
        return com.blankj.utilcode.util.DeviceUtils.isTablet();
    }

    /**
     * Whether external storage is mounted and writable.
     */
    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
