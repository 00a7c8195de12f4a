package com.weldemex.zhixiang.core.ui.base;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Base of the Contract presenters. Requests register their subscription in mSubscriptions
 * (see BaseSubscriber), and unsubscribe cancels all of them, so no result reaches a dead view.
 */
public abstract class BaseRecyclePresenter<V extends IBaseView> implements IBaseRecyclePresenter<V> {

    protected V mView;

    protected List<Subscription> mSubscriptions = new ArrayList<>();

    public BaseRecyclePresenter() {
    }

    public BaseRecyclePresenter(V view) {
        this.mView = view;
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public V getView() {
        return mView;
    }

    /**
     * Registers a subscription so that unsubscribe cancels it.
     */
    protected void addSubscribe(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        for (Subscription subscription : new ArrayList<>(mSubscriptions)) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        mSubscriptions.clear();
    }
}
