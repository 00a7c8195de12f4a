/*
 * Keeps the activity bound to BackgroundCountService for its whole life and registers the activity
 * as that service's max-stay-time listener. onCreate asks for the bind, and the connection
 * callback stores the service and registers the listener. onResume registers it again once a
 * service is known. onDestroy clears the listener and unbinds.
 */
package com.gensee.glivesdk.glive;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.gensee.utils.GenseeLog;

public abstract class BaseServiceActivity extends BaseActivity implements
        BackgroundCountService.OnMaxStayTimeListener {

    /**
     * Null until onServiceConnected runs, so every use checks it first.
     */
    protected BackgroundCountService backgroudCountService;
    /**
     * Set as soon as the bind is requested, not when the connection arrives. It stops a second
     * unbind, which Android rejects for a connection that is no longer bound.
     */
    private boolean isBound;
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BackgroundCountService.MyBinder binder = (BackgroundCountService.MyBinder) service;
            backgroudCountService = binder.getService();
            setMaxTimeStayListener();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindService();
    }

    protected void bindService() {
        Intent backgroundIntent = new Intent(this, BackgroundCountService.class);
        bindService(backgroundIntent, conn, Context.BIND_AUTO_CREATE);
        isBound = true;
    }

    @Override
    protected void onResume() {
        // Does nothing before the first connection, when onServiceConnected does the registration
        // instead.
        setMaxTimeStayListener();
        super.onResume();
    }

    public void unbindService() {
        // The listener is cleared first so the service keeps no reference to this activity.
        // Unbinding happens once for each bind request, whether or not the service has connected yet.
        if (backgroudCountService != null) {
            backgroudCountService.setOnMaxStayTimeListener(null);
        }
        if (isBound && conn != null) {
            GenseeLog.i(TAG, "unbindService backgroudCountService...");
            isBound = false;
            unbindService(conn);
        }
    }

    protected void setMaxTimeStayListener() {
        if (backgroudCountService != null){
            backgroudCountService.setOnMaxStayTimeListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService();
    }

}
