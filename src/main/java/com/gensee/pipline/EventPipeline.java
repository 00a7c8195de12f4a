/*
 * Runs `Runnable` tasks one at a time on a dedicated `HandlerThread`. Each task travels as the
 * `obj` of a `Message`, optionally tagged with a `what` code, placed at the front, or delayed.
 * Once `quit` clears `start`, every queue, remove and quit call only logs and returns. `sleep` and
 * `wake` share `lock` to park the worker thread and release it.
 */
package com.gensee.pipline;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.gensee.utils.GenseeLog;

public class EventPipeline implements Pipeline {
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private Object lock = new Object();

    private EventPipeline(String name) {
        mHandlerThread = new HandlerThread(name);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages whose `obj` is not a `Runnable` are dropped.
                if (null != msg.obj && msg.obj instanceof Runnable) {
                    ((Runnable) msg.obj).run();
                }
            }
        };
        start = true;
    }

    public static EventPipeline create(String name) {
        return new EventPipeline(name);
    }

    @Override
    public void queueEvent(Runnable runnable) {
        queueEvent(runnable, false);
    }

    @Override
    public void queueEvent(Runnable runnable, int what) {
        if (!start) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(what, runnable));
    }

    @Override
    public void queueEvent(Runnable runnable, boolean quick) {
        if (!start) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }
        if (quick) {
            mHandler.sendMessageAtFrontOfQueue(mHandler.obtainMessage(0, runnable));
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(0, runnable));
        }
    }

    @Override
    public void queueEvent(Runnable runnable, long delayMillis) {
        if (!start) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }
        mHandler.sendMessageDelayed(mHandler.obtainMessage(0, runnable), delayMillis);
    }

    @Override
    public void removeEvent(int what) {
        if (!start) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }
        mHandler.removeMessages(what);
    }

    @Override
    public void quit() {
        if (!start) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }
        start = false;
        // The interrupt can end a wait begun by `sleep`. `quitSafely` then runs messages already
        // due and drops delayed ones.
        mHandlerThread.interrupt();
        mHandlerThread.quitSafely();
    }

    private boolean start = false;

    @Override
    public boolean started() {
        return start;
    }

    @Override
    public String getName() {
        return mHandlerThread.getName();
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Blocks the pipeline thread until {@link #wake()} is called.
     */
    @Override
    public void sleep() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, false);
    }

    @Override
    public void wake() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
