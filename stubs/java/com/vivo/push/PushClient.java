package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;

/**
 * Stand-in for the vivo push client. No vivo push service is on this machine: turning push on
 * fails (state 101, not supported) and there is no registration id.
 */
public class PushClient {

    /** State reported when the device has no vivo push service. */
    private static final int NOT_SUPPORTED = 101;

    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize(PushConfig config) {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(NOT_SUPPORTED);
    }

    public void getRegId(IPushQueryActionListener listener) {
        listener.onFail(NOT_SUPPORTED);
    }
}
