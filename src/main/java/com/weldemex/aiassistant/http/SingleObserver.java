package com.weldemex.aiassistant.http;

import android.util.Log;

import rx.Subscriber;

/**
 * Takes the one value of a request; a failure is only logged unless onError is overridden.
 */
public abstract class SingleObserver<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("SingleObserver", "request failed: " + e.getMessage());
    }
}
