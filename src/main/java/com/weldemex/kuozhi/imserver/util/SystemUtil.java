package com.weldemex.kuozhi.imserver.util;

import android.content.Context;

/**
 * Device measures the chat screens need.
 */
public class SystemUtil {

    /**
     * The screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
