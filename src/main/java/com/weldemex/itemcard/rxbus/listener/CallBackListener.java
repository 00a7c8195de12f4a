package com.weldemex.itemcard.rxbus.listener;

/**
 * Receives the result of a dispatched event.
 */
public interface CallBackListener<T> {
    void success(T t);
}
