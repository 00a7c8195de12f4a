/*
 * Adds network checks before joining. joinCheckNetwork reads the current network type from
 * ConnectionReceiver. For type 4 it calls join at once, and for type 5 it shows a no-network
 * dialog whose button calls exit. For any other type it asks the user to confirm, with a tip
 * naming the network type. The class also registers and unregisters a connectivity broadcast
 * receiver, and subclasses supply join and exit.
 */
package com.gensee.glivesdk.glive;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.utils.GenseeLog;

public abstract class NetStatusActivity extends BaseServiceActivity
        implements ConnectionReceiver.OnNetSwitchListener{

    private ConnectionReceiver connectionReceiver;

    /**
     * The last network type read by joinCheckNetwork. It starts at 4, the type for which joining
     * needs no confirmation.
     */
    protected int netStatus = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void showDialogByNet(String msg, final DialogInterface.OnClickListener onClickListener) {
        // The exit button dismisses the dialog and calls exit. The continue button runs the
        // caller's listener, which joinCheckNetwork uses to call join.
        showErrMsg(null, msg, getString(R.string.gl_exit),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        exit();
                    }
                }, getString(R.string.gl_continues), onClickListener, null);
    }

    protected void registerAppReceiver() {

        // The null check means repeated calls register only one receiver.
        if (null == connectionReceiver) {
            connectionReceiver = new ConnectionReceiver();
            IntentFilter ifilter = new IntentFilter();
            ifilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectionReceiver, ifilter);
        }
    }

    protected void unRegisterReceiver() {
        GenseeLog.d(TAG, "unRegisterReceiver");
        if (null != connectionReceiver) {
            unregisterReceiver(connectionReceiver);
            // Clearing the field turns a second call into a no-op and lets registerAppReceiver
            // register again.
            connectionReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the receiver stays registered through the base class's
        // own teardown.
        unRegisterReceiver();
    }

    protected String getNetTip(int netType){
        // Types 2, 3 and 5 have their own strings. Type 1 and every other value, 4 included, fall
        // back to the 2G string.
        switch (netType) {
            case 2:
                return getString(R.string.gl_net_3g);
            case 3:
                return getString(R.string.gl_net_4g);
            case 5:
                return getString(R.string.gl_net_disconnect);
            case 1:
            default:
                return getString(R.string.gl_net_2g);
        }
    }

    protected void joinCheckNetwork() {
        GenseeLog.i(TAG, "joinCheckNetwork");
        int netType = ConnectionReceiver.getNetType(this);
        netStatus = netType;
        if(netType == 4) {
           join();
        } else if (netType == 5) {
            showErrDialog(getString(R.string.gl_net_no_network), getString(R.string.gl_i_known));
        }else {
            showDialogByNet(getNetTip(netType), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    join();
                }
            });
        }
    }

    protected abstract void join();

    /**
     * 模糊认为所有的异常都可以做退出处理
     */
    public void showErrDialog(String errMsg, String btnLabel) {
        showErrMsg("", errMsg, btnLabel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        exit();
                    }
                });
    }

    public abstract void exit();

}
