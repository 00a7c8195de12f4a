/*
 * Reads the current orientation from the context's resource configuration, so each call reflects
 * the configuration at that moment.
 */
package com.gensee.glivesdk.util;

import android.content.Context;

/**
 * Screen facts.
 */
public class DisplayUtils {

    /**
     * Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
     */
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
