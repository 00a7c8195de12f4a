package com.huawei.hms.push;

import android.content.Context;

/**
 * Stand-in for Huawei HMS push messaging. No HMS is on this machine: no token is issued.
 */
public class HmsMessaging {

    private static final HmsMessaging INSTANCE = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enable) {
    }
}
