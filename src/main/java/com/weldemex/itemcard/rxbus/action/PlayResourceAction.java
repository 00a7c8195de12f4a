/*
 * Action that carries a resource number and a file name through RxBus as a HandleResult. Once that
 * event returns, it asks the receiver to play that resource with the caller's callback listener.
 */
package com.weldemex.itemcard.rxbus.action;

import android.content.Context;
import android.os.Bundle;

import com.weldemex.itemcard.rxbus.Action;
import com.weldemex.itemcard.rxbus.HandleResult;
import com.weldemex.itemcard.rxbus.RxBus;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;

public class PlayResourceAction implements Action {

    public static final String ACTION = "resource";
    /**
     * RESOURCE_NO and FILE_NAME are the Bundle keys that callers must fill for callback to read;
     * an absent key arrives as null.
     */
    public static final String RESOURCE_NO = "resource_no";// 视频id
    public static final String FILE_NAME = "file_name";// 文件名

    /**
     * A public no-argument constructor is required by MessageQueue's reflective newInstance.
     */
    public PlayResourceAction() {
    }

    @Override
    public void handleAction(Context context, Bundle arguments, CallBackListener callBackListener) {
        // Post事件
        HandleResult event = new HandleResult();
        event.setArguments(arguments);
        event.setCallBackListener(callBackListener);
        RxBus.getInstance().post(event);// 发送结果给 Received
    }

    @Override
    public void callback(Context context, HandleResult handleResult, ReceiverEventListener receiverEventListener) {
        receiverEventListener.onPlayVideo(handleResult.getArguments().getString(RESOURCE_NO), handleResult.getArguments().getString(FILE_NAME), handleResult.getCallBackListener());
    }
}
