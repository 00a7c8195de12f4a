package com.weldemex.zhixiang.core.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Base of the helpers that live as long as a screen: once added as observer of the screen's
 * lifecycle, onResume/onPause/onDestroy follow it, and onDestroy cancels the requests the helper
 * registered in mSubscriptions (unSubscription does that at any time).
 */
public abstract class BaseLifecycleObserverHelper implements LifecycleObserver {
    protected List<Subscription> mSubscriptions = new ArrayList<>();

    protected void addLifecycleObserver(LifecycleOwner owner) {
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        unSubscription();
    }

    /**
     * Cancels the requests still running.
     */
    public void unSubscription() {
        for (Subscription subscription : new ArrayList<>(mSubscriptions)) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        mSubscriptions.clear();
    }
}
