package com.gensee.glivesdk.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus of the live room: the SDK callbacks post RxEvent payloads here and the holders
 * subscribe to the payload types they show.
 */
public class RxBus {

    private static volatile RxBus ins;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (ins == null) {
            synchronized (RxBus.class) {
                if (ins == null) {
                    ins = new RxBus();
                }
            }
        }
        return ins;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Only the events of the given type, as they are posted from now on.
     */
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
