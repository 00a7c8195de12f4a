/*
 * Starts and binds a player service and hands the callback the IPlayerService behind the binder.
 * The bound flag tracks the connection: connect does nothing while it is set, disconnect unbinds
 * only when it is set, and it also filters out late connection callbacks. Two binder types are
 * accepted.
 */
package com.weldemex.videoplayer.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds to a player service and reports the connected service to its callback. The service is
 * started too, so playback can outlive the screen.
 */
public class Client {
    public final Context context;
    public final Callback callback;
    public boolean bound;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A connection that arrives after disconnect has cleared bound is ignored, so the
            // screen hears nothing once it has stopped.
            if (!bound) {
                return;
            }
            if (service instanceof PlayServiceBinder) {
                callback.onConnected(((PlayServiceBinder) service).getService());
            } else if (service instanceof com.weldemex.zhixiang.core.ui.cloud.player.service.IPlayServiceBinder) {
                callback.onConnected(((com.weldemex.zhixiang.core.ui.cloud.player.service.IPlayServiceBinder) service).getService());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared when the service dies, so the next connect binds again.
            bound = false;
            callback.onDisconnected();
        }
    };

    public Client(Context context, Callback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Context and callback can't be null");
        }
        this.context = context;
        this.callback = callback;
    }

    public void connect(Intent serviceIntent) {
        if (bound) {
            return;
        }
        // Started before binding, so the service keeps running after unbind until it is stopped.
        context.startService(serviceIntent);
        // The result of bindService sets bound; if binding fails, a later connect tries again.
        bound = context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    public void disconnect() {
        if (bound) {
            bound = false;
            context.unbindService(connection);
        }
    }

    public interface Callback {
        void onConnected(IPlayerService service);

        void onDisconnected();
    }
}
