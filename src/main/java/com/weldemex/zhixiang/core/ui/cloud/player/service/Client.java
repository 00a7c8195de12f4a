/*
 * connect starts the service and then binds it, recording the outcome in mBound. The system's
 * ServiceConnection callbacks pass the service to the Callback, cast to ICloudPlayerService.
 * disconnect unbinds only while bound. mBound is the one piece of shared state that keeps late or
 * repeated calls from acting twice.
 */
package com.weldemex.zhixiang.core.ui.cloud.player.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds to CloudPlayerService and reports the connected service to its callback.
 */
public class Client {

    private final Context mContext;
    private final Callback mCallback;
    private boolean mBound;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A connection arriving after disconnect, or a binder that is not an
            // IPlayServiceBinder, is ignored.
            if (!mBound || !(service instanceof IPlayServiceBinder)) {
                return;
            }
            // The service behind the binder must be an ICloudPlayerService, or this cast throws
            // ClassCastException.
            mCallback.onConnected((ICloudPlayerService) ((IPlayServiceBinder) service).getService());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the flag lets a later connect() bind again.
            mBound = false;
            mCallback.onDisconnected();
        }
    };

    public Client(Context context, Callback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Context and callback can't be null");
        }
        mContext = context;
        mCallback = callback;
    }

    /**
     * Starts the service (so it can outlive its clients, e.g. for audio) and binds to it.
     */
    public void connect(Intent serviceIntent) {
        if (mBound) {
            return;
        }
        mContext.startService(serviceIntent);
        // bindService returns false when the service cannot be bound. The flag then stays false
        // and connect may be called again.
        mBound = mContext.bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void disconnect() {
        if (mBound) {
            // The flag is cleared before unbinding, so a connection callback still pending is
            // dropped by the check in onServiceConnected.
            mBound = false;
            mContext.unbindService(mServiceConnection);
        }
    }

    public interface Callback {
        void onConnected(ICloudPlayerService service);

        void onDisconnected();
    }
}
