/*
 * Maps the active network to the room's five-value code and, on each broadcast it receives, passes
 * that code to the receiving context when that context implements OnNetSwitchListener. getNetType
 * is static, so the same code can be read at any time without a broadcast.
 */
package com.gensee.glivesdk.glive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Follows network changes while a room is open and tells the room about the new network type:
 * 1 2G, 2 3G, 3 4G, 4 Wi-Fi or wired, 5 no network.
 */
public class ConnectionReceiver extends BroadcastReceiver {

    public interface OnNetSwitchListener {
        void onSwitchMobile(int status);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reaches the room only when it was registered on the room activity itself; on any other
        // context the broadcast is ignored.
        if (context instanceof OnNetSwitchListener) {
            ((OnNetSwitchListener) context).onSwitchMobile(getNetType(context));
        }
    }

    @SuppressWarnings("deprecation")
    public static int getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 5;
        }
        // Any connected network that isn't cellular, Ethernet included, counts as 4.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 4;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 1;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 3;
            // Cellular subtypes not named above, the 3G ones and any newer or unknown type among
            // them, all fall to 2.
            default:
                return 2;
        }
    }
}
