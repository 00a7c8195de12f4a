package com.lzy.safecheck.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the safe-check library's helpers, as far as the app calls them.
 */
public class Utils {

    /** True when the platform routes HTTP through a proxy (the system http.proxyHost/Port). */
    public static boolean isWifiProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        int portNumber = -1;
        try {
            portNumber = Integer.parseInt(port != null ? port : "-1");
        } catch (NumberFormatException ignored) {
            // No usable port means no proxy.
        }
        return !TextUtils.isEmpty(host) && portNumber != -1;
    }
}
