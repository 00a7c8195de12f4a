/*
 * A single shared instance whose add and clear are synchronized. clear disposes every subscription
 * but keeps the container usable for later adds. Null disposables are ignored.
 */
package com.gensee.glivesdk.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the room's RxBus subscriptions so that leaving the room disposes them all at once.
 */
public class RxDisposableManager {

    private static RxDisposableManager ins;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static synchronized RxDisposableManager getIns() {
        if (ins == null) {
            ins = new RxDisposableManager();
        }
        return ins;
    }

    public synchronized void addDisposable(Disposable disposable) {
        if (disposable != null) {
            // A disposed container would dispose new entries at once, so a fresh one takes their
            // place.
            if (compositeDisposable.isDisposed()) {
                compositeDisposable = new CompositeDisposable();
            }
            compositeDisposable.add(disposable);
        }
    }

    public synchronized void clear() {
        compositeDisposable.clear();
    }
}
