package com.weldemex.itemcard.utils;

import android.content.Context;

public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
