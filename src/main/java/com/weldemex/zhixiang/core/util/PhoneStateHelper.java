/*
 * Passes system call-state changes on to a three-method callback interface. register must run
 * before unregister. register creates the PhoneStateListener kept in a field and subscribes it for
 * call states, and unregister later passes that same listener with LISTEN_NONE to stop the
 * updates.
 */
package com.weldemex.zhixiang.core.util;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneStateHelper {
    private Context mContext;
    private PhoneStateListener mPhoneStateListener;
    private PhoneStateActionListener mPhoneStateActionListener;

    public PhoneStateHelper(Context context, PhoneStateActionListener listener) {
        mContext = context;
        mPhoneStateActionListener = listener;
    }

    public void register() {
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if(mPhoneStateActionListener != null){
                    if(state == TelephonyManager.CALL_STATE_RINGING){
                        mPhoneStateActionListener.onRinging();
                    }else if(state == TelephonyManager.CALL_STATE_IDLE){
                        mPhoneStateActionListener.onIdle();
                    }else if(state == TelephonyManager.CALL_STATE_OFFHOOK){
                        mPhoneStateActionListener.onDialing();
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // When the TelephonyManager is null the listener is built but never subscribed.
        if(manager != null){
            manager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void unregister(){
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if(manager != null){
            manager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    public interface PhoneStateActionListener{
        void onRinging();
        void onIdle();
        void onDialing();
    }
}
