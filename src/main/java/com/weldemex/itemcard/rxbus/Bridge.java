/*
 * Process-wide entry point that owns one MessageQueue and forwards named action dispatches to it;
 * the holder class creates the instance lazily on the first getInstance call. Call init before
 * addJsAction and dispatchEvent: registrations made earlier are dropped, and a dispatch made
 * earlier dereferences a null queue. Re-initialising destroys the old queue and starts again with
 * an empty action map.
 */
package com.weldemex.itemcard.rxbus;

import android.content.Context;
import android.os.Bundle;

import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;

public class Bridge {

    private MessageQueue mMessageQueue;

    private Bridge() {
    }

    // 单例模式
    private static final class BridgeHolder{
            private static final Bridge getBridgeInstance = new Bridge();
    }

    public static Bridge getInstance(){
        return BridgeHolder.getBridgeInstance;
    }

    public Bridge addJsAction(String name, Class<? extends Action> clazz) {
        if (mMessageQueue != null) {
            mMessageQueue.getActionMap().put(name, clazz);
        }
        return this;
    }

    public Bridge init(Context context, ReceiverEventListener listener) {
        if (mMessageQueue != null) {
            mMessageQueue.destroy();
        }
        mMessageQueue = new MessageQueue(context, listener);
        return this;
    }

    public void destroy() {
        if (mMessageQueue != null) {
            mMessageQueue.destroy();
        }
    }

    /**
     * Passes a fresh empty Bundle so that actions always receive non-null arguments.
     */
    public void dispatchEvent(String action, CallBackListener callBackListener) {
        mMessageQueue.HandleAction(action, new Bundle(), callBackListener);
    }

    public void dispatchEvent(String action, Bundle arguments, CallBackListener callBackListener) {
        mMessageQueue.HandleAction(action, arguments, callBackListener);
    }
}
