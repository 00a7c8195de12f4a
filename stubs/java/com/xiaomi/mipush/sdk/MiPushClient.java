package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the Mi push client. No Mi push service is on this machine: registering gives no
 * regId, so the receiver never hears a register result.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        Logger.log("registerPush: no Mi push service on this device");
    }
}
