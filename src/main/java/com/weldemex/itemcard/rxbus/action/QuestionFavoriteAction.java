/*
 * Wraps the favorite event's arguments and callback in a HandleResult and posts it on the
 * process-wide RxBus; when the result comes back, it goes to the host listener's
 * onFavoriteQuestion.
 */
package com.weldemex.itemcard.rxbus.action;

import android.content.Context;
import android.os.Bundle;

import com.weldemex.itemcard.rxbus.Action;
import com.weldemex.itemcard.rxbus.HandleResult;
import com.weldemex.itemcard.rxbus.RxBus;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;

/**
 * "question_favorite": the card's favorite box was ticked or cleared. Arguments "is_favorite" and
 * "item_question"; the host answers with the saved ItemQuestionFavorite.
 */
public class QuestionFavoriteAction implements Action {

    public static final String ACTION = "question_favorite";

    public QuestionFavoriteAction() {
    }

    @Override
    public void handleAction(Context context, Bundle arguments, CallBackListener callBackListener) {
        HandleResult event = new HandleResult();
        event.setArguments(arguments);
        event.setCallBackListener(callBackListener);
        // Whoever observes HandleResult on the bus gets it; the action name is not carried, only
        // the arguments and the callback.
        RxBus.getInstance().post(event);
    }

    @Override
    public void callback(Context context, HandleResult handleResult, ReceiverEventListener receiverEventListener) {
        // Overriding callback skips Action's default, which would post the event again.
        receiverEventListener.onFavoriteQuestion(handleResult);
    }
}
