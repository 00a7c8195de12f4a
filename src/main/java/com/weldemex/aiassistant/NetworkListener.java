/*
 * Callback pair reporting either a successful value or the error that occurred.
 */
package com.weldemex.aiassistant;

public interface NetworkListener<T> {

    void onSuccess(T value);

    void onError(Throwable e);

}
