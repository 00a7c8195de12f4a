package com.weldemex.itemcard.rxbus;

import android.content.Context;
import android.os.Bundle;

import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;

/**
 * An event the item card sends to its host: handleAction posts it, callback hands the posted result
 * to the host's ReceiverEventListener.
 */
public interface Action {
    void handleAction(Context context, Bundle arguments, CallBackListener callBackListener);

    /**
     * Hands the posted result on; without an override it runs handleAction again with the result's
     * arguments (what MessageQueue's retry placeholder relies on).
     */
    default void callback(Context context, HandleResult handleResult, ReceiverEventListener receiverEventListener) {
        handleAction(context, handleResult.getArguments(), handleResult.getCallBackListener());
    }
}
