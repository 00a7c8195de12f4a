package com.hihonor.push.sdk;

import android.content.Context;

/**
 * Stand-in for the Honor push client. No Honor push service is on this machine: it is reported
 * unsupported and no token is ever issued.
 */
public class HonorPushClient {

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitToken) {
    }

    public boolean checkSupportHonorPush(Context context) {
        return false;
    }
}
