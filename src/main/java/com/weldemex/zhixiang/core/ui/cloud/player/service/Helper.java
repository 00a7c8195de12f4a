/*
 * Keeps one Client and the service intent fixed at construction, so every onStart binds the same
 * service again.
 */
package com.weldemex.zhixiang.core.ui.cloud.player.service;

import android.content.Context;
import android.content.Intent;

/**
 * Ties a Client to a screen's lifecycle: onStart connects, onStop disconnects.
 */
public class Helper {

    private final Client mClient;
    private final Intent mServiceIntent;

    public Helper(Context context, Client.Callback callback, Intent serviceIntent) {
        mClient = new Client(context, callback);
        mServiceIntent = serviceIntent;
    }

    public void onStart() {
        // Repeated onStart calls without an onStop are absorbed by Client.connect.
        mClient.connect(mServiceIntent);
    }

    public void onStop() {
        mClient.disconnect();
    }
}
