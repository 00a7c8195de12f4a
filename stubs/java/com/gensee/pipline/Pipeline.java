package com.gensee.pipline;

import android.os.Handler;

/**
 * Stand-in for the Gensee SDK event pipeline type: a thread that runs queued work in order.
 */
public interface Pipeline {
    void queueEvent(Runnable runnable);

    void queueEvent(Runnable runnable, int what);

    void queueEvent(Runnable runnable, boolean quick);

    void queueEvent(Runnable runnable, long delayMillis);

    void removeEvent(int what);

    void quit();

    boolean started();

    String getName();

    Handler getHandler();

    void sleep();

    void wake();
}
