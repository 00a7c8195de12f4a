package com.mob;

import android.content.Context;

/**
 * Stand-in for MobSDK, the host of ShareSDK: keeps the application context and takes the
 * privacy grant (there is no Mob service to tell).
 */
public class MobSDK {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
