/*
 * One lazily created instance holds the application's ConnectivityManager and a callback that only
 * logs. startMonitoring registers the callback for the default network. A flag stops a second
 * registration, and a failed one leaves the flag false so a later call can try again.
 */
package com.weldemex.zhixiang.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.blankj.utilcode.util.LogUtils;

/**
 * Follows the device's default network from the start screen on and logs when it comes and goes.
 */
public class NetworkMonitor {
    private static volatile NetworkMonitor sInstance;
    private final ConnectivityManager mConnectivityManager;
    private boolean mMonitoring;

    private final ConnectivityManager.NetworkCallback mCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            LogUtils.d("NetworkMonitor", "network available");
        }

        @Override
        public void onLost(Network network) {
            LogUtils.d("NetworkMonitor", "network lost");
        }
    };

    private NetworkMonitor(Context context) {
        // The application context is used so that the long-lived singleton keeps no reference to a
        // screen.
        mConnectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkMonitor getInstance(Context context) {
        // Double-checked locking on the volatile field: only the first call's context builds the
        // instance, and later contexts are ignored.
        if (sInstance == null) {
            synchronized (NetworkMonitor.class) {
                if (sInstance == null) {
                    sInstance = new NetworkMonitor(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers once; later calls do nothing.
     */
    public synchronized void startMonitoring() {
        // A null manager means the service was unavailable, so nothing is registered.
        if (mMonitoring || mConnectivityManager == null) return;
        try {
            mConnectivityManager.registerDefaultNetworkCallback(mCallback);
            mMonitoring = true;
        } catch (RuntimeException e) {
            LogUtils.e("NetworkMonitor", e);
        }
    }
}
