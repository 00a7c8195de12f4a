/*
 * Maps action names to Action classes and pairs each outgoing dispatch with the result event it
 * produces. HandleAction creates a new instance of the matching class, stores it in mJsAction and
 * lets it post a HandleResult on RxBus. The subscription made in the constructor receives that
 * event on the Android main thread and hands it to the stored action's callback together with the
 * ReceiverEventListener. Because mJsAction is shared, each result goes to whichever action was
 * dispatched last.
 */
package com.weldemex.itemcard.rxbus;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MessageQueue {

    private Context mContext;
    private Action mJsAction;
    private Subscription mJsSubscription;
    private Map<String, Class<? extends Action>> mActionMap = new HashMap<>();



    public MessageQueue() {
    }

    public MessageQueue(Context context, final ReceiverEventListener listener) {
        this();
        this.mContext = context;

        // 接收事件
        mJsSubscription = RxBus.getInstance().toObservable(HandleResult.class)
                .observeOn(AndroidSchedulers.mainThread())// 切换到Android的主线程中回调
                .subscribe(new Action1<HandleResult>() {
                    @Override
                    public void call(HandleResult handleResult) {
                        // When no action has been created yet, the event is not forwarded; only a
                        // fallback action that shows a short retry toast is stored.
                        if (mJsAction != null) {
                            mJsAction.callback(mContext, handleResult, listener);
                        } else {
                            mJsAction = (toastContext, arguments, callBackListener) -> {
                                Toast.makeText(toastContext, "请重试！", Toast.LENGTH_SHORT).show();
                            };
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public Map<String, Class<? extends Action>> getActionMap() {
        return mActionMap;
    }

    /**
     * Unsubscribing stops further callbacks; the action map and the last action are kept.
     */
    public void destroy() {
        if (mJsSubscription != null) {
            mJsSubscription.unsubscribe();
        }

        if (mContext != null) {
            mContext = null;
        }
    }

    // 发送事件
    public void HandleAction(String action, Bundle arguments, CallBackListener callBackListener) {
        // Names must match exactly, and an unknown name is ignored. newInstance needs a public
        // no-argument constructor, and any failure is printed instead of thrown.
        for (String actionKey : mActionMap.keySet()) {
            if (actionKey.equals(action)) {
                try {
                    mJsAction = mActionMap.get(actionKey).newInstance();
                    mJsAction.handleAction(mContext, arguments, callBackListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
