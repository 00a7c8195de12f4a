package com.weldemex.zhixiang.commonlib.utils;

import android.app.Application;

/**
 * Holds the application for the commonlib helpers. WeldemexApp calls init once at start; the
 * same application is handed to utilcode, whose helpers the commonlib ones build on.
 */
public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
        com.blankj.utilcode.util.Utils.init(app);
    }

    /**
     * Before init runs, utilcode's own lookup of the running application is used.
     */
    public static Application getApp() {
        if (sApp == null) {
            sApp = com.blankj.utilcode.util.Utils.getApp();
        }
        return sApp;
    }
}
