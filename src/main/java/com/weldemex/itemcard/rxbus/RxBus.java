/*
 * Keeps one bus for the process, created on first use; post hands an event to the current
 * subscribers, and toObservable narrows the stream to one class.
 */
package com.weldemex.itemcard.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus: post an object, observe the objects of one type.
 */
public class RxBus {
    private static volatile RxBus sInstance;
    /**
     * SerializedSubject lets post be called from several threads; PublishSubject sends a
     * subscriber only the events posted after it subscribed.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
