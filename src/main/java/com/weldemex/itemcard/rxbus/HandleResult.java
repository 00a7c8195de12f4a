package com.weldemex.itemcard.rxbus;

import android.os.Bundle;

import com.weldemex.itemcard.rxbus.listener.CallBackListener;

/**
 * A posted event: its arguments and the callback that takes the host's answer.
 */
public class HandleResult {
    public Bundle arguments;
    public CallBackListener callBackListener;

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public CallBackListener getCallBackListener() {
        return callBackListener;
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
