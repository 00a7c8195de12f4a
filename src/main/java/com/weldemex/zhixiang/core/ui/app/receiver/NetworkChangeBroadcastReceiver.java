/*
 * Listens for connectivity broadcasts and calls the listener whenever the active network is a
 * connected mobile connection.
 */
package com.weldemex.zhixiang.core.ui.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by the players while they stream: when the connection changes to mobile data, the
 * listener is asked to confirm before playback goes on.
 */
public class NetworkChangeBroadcastReceiver extends BroadcastReceiver {

    private final MobileConnectListener mMobileConnectListener;

    public NetworkChangeBroadcastReceiver(MobileConnectListener listener) {
        mMobileConnectListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action the receiver gets is ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; that case, like a missing
        // manager, leads to no call.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The code checks the current state, not a switch away from Wi-Fi. Every connectivity
        // broadcast that arrives while mobile data is active calls the listener again.
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE
                && mMobileConnectListener != null) {
            mMobileConnectListener.invokeMobileNetwork();
        }
    }

    public interface MobileConnectListener {
        void invokeMobileNetwork();
    }
}
