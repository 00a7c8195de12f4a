/*
 * Action that posts its arguments and callback listener on RxBus as a HandleResult. When that
 * event is received, it passes the single answer stored in the arguments to the receiver's submit
 * method.
 */
package com.weldemex.itemcard.rxbus.action;

import android.content.Context;
import android.os.Bundle;

import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.rxbus.Action;
import com.weldemex.itemcard.rxbus.HandleResult;
import com.weldemex.itemcard.rxbus.RxBus;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;

public class SubmitSingleAnswerAction implements Action {

    public static final String ACTION = "SubmitSingleAnswerAction";

    /**
     * A public no-argument constructor lets MessageQueue instantiate this action through
     * newInstance.
     */
    public SubmitSingleAnswerAction() {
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
        // The value under "answer" must be an AssessmentSingleAnswer or null; any other type fails
        // the cast with ClassCastException.
        receiverEventListener.submit((AssessmentSingleAnswer) handleResult.getArguments().get("answer"), handleResult.getCallBackListener());
    }
}
