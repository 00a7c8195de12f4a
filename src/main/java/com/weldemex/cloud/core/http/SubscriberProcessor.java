package com.weldemex.cloud.core.http;

import com.weldemex.cloud.core.entity.ResourceError;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * A subscriber that turns every failure into a {@link ResourceError}: an HTTP error keeps its status
 * code, anything else is code -1. Override {@link #onError(ResourceError)} to handle it.
 */
public abstract class SubscriberProcessor<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        onError(new ResourceError(code, e.getMessage(), ""));
    }

    public void onError(ResourceError error) {
    }
}
