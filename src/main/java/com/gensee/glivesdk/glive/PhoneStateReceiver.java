package com.gensee.glivesdk.glive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Tells the room when a phone call rings or ends, so it can close and reopen the mic and speaker.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    public interface OnPhoneStateListener {
        void callRinging();

        void callOffHook();
    }

    private final OnPhoneStateListener onPhoneStateListener;

    public PhoneStateReceiver(OnPhoneStateListener onPhoneStateListener) {
        this.onPhoneStateListener = onPhoneStateListener;
    }

    /**
     * A call ringing or taken closes the room's audio; back to idle reopens it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (onPhoneStateListener == null || state == null) {
            return;
        }
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            onPhoneStateListener.callRinging();
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            onPhoneStateListener.callOffHook();
        }
    }
}
