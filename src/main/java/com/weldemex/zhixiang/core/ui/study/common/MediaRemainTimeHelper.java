/*
 * Keeps a budget of seconds and a java.util.Timer that ticks once a second after a one-second
 * delay. Each tick decrements the budget under the instance lock. The tick that reaches zero
 * cancels the timer through onStop and then calls the listener after the lock is released.
 * onResume and onStop start and cancel the timer. onInvoke registers the helper as a lifecycle
 * observer so that ON_DESTROY cancels the timer, and all reads and writes of the budget and the
 * timer go through the instance lock.
 */
package com.weldemex.zhixiang.core.ui.study.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Watch-time limit of a media task: counts down the seconds left (remainTime) while the media
 * plays (between onResume and onStop) and calls the listener once when none are left. The listener
 * runs on a timer thread.
 */
public class MediaRemainTimeHelper implements LifecycleObserver {

    /**
     * Holds the seconds left. It drops by one each tick and stays at 0 once reached, because
     * onResume refuses to start with a spent budget.
     */
    private int mRemainTime;
    private final RemainTimeListener mRemainTimeListener;
    private final String mType;
    private Timer mTimer;

    private MediaRemainTimeHelper(Builder builder) {
        mRemainTime = builder.remainTime;
        mRemainTimeListener = builder.remainTimeListener;
        mType = builder.type;
    }

    /**
     * Starts counting and follows the owner's lifecycle (destroyed with it).
     */
    public void onInvoke(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
        onResume();
    }

    public synchronized void onResume() {
        // Does nothing when a timer is already running or no seconds are left, so a repeated
        // resume never runs two timers and a finished count never restarts.
        if (mTimer != null || mRemainTime <= 0) {
            return;
        }
        final Timer timer = new Timer();
        mTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (MediaRemainTimeHelper.this) {
                    // A tick from a timer that was cancelled and replaced sees a different mTimer
                    // and returns, so only the current timer counts down.
                    if (mTimer != timer) {
                        return;
                    }
                    mRemainTime--;
                    if (mRemainTime > 0) {
                        return;
                    }
                    // Cancels the timer and sets mTimer to null, so any later tick of this timer
                    // stops at the identity check above.
                    onStop();
                }
                // The listener runs outside the lock, so calling back into onResume or onStop from
                // it does not happen inside the tick's lock.
                if (mRemainTimeListener != null) {
                    mRemainTimeListener.onRemainTimeEnd();
                }
            }
        }, 1000, 1000);
    }

    public synchronized void onStop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        onStop();
    }


    public interface RemainTimeListener {
        void onRemainTimeEnd();
    }

    public static class Builder {
        private int remainTime;
        private RemainTimeListener remainTimeListener;
        private String type;

        public Builder setRemainTime(int remainTime) {
            this.remainTime = remainTime;
            return this;
        }

        public Builder setRemainTimeListener(RemainTimeListener remainTimeListener) {
            this.remainTimeListener = remainTimeListener;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public MediaRemainTimeHelper build() {
            return new MediaRemainTimeHelper(this);
        }
    }
}
