/*
 * Wraps a Client and the intent it binds with, so a screen's onStart and onStop only forward to
 * connect and disconnect; callbacks arrive through the Client.Callback given here.
 */
package com.weldemex.videoplayer.service;

import android.content.Context;
import android.content.Intent;

/**
 * Ties a Client to a screen's lifecycle: onStart connects, onStop disconnects.
 */
public class Helper {
    public final Client client;
    public final Intent serviceIntent;

    public Helper(Context context, Client.Callback callback, Intent serviceIntent) {
        this.client = new Client(context, callback);
        this.serviceIntent = serviceIntent;
    }

    public void onStart() {
        client.connect(serviceIntent);
    }

    public void onStop() {
        client.disconnect();
    }
}
