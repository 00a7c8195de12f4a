/*
 * Lets subclasses implement only onSuccess: the final onNext runs BaseSubscriber's onNext first,
 * then passes the same item to onSuccess. The constructors only forward their arguments to
 * BaseSubscriber.
 */
package com.weldemex.zhixiang.core.util.http;

import java.util.List;

/**
 * 对成功回调进行统一处理
 * just onSuccess
 *
 * @param <T>
 */
public abstract class SimpleSubscriber<T> extends BaseSubscriber<T> {

    public SimpleSubscriber() {
        super();
    }

    public SimpleSubscriber(boolean isForce) {
        super(isForce);
    }

    public SimpleSubscriber(List list) {
        super(list);
    }

    public SimpleSubscriber(List list, boolean isForce) {
        super(list, isForce);
    }

    @Override
    public final void onNext(T t) {
        super.onNext(t);
        onSuccess(t);
    }

    public abstract void onSuccess(T t);
}
