/*
 * Counts study time in whole seconds on a java.util.Timer and calls a listener each time the count
 * reaches a multiple of the sampling window. Ticks run on the Timer's background thread but are
 * handed to the UI thread, where duration changes and the listener runs. isPause and mTimer
 * together drive start, pause, resume and stop. The owner reads the count with getDuration and
 * zeroes it with setDuration after each report.
 */
package com.weldemex.zhixiang.core.ui.study.common.helper.v2;

import com.blankj.utilcode.util.ViewUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 任务学习时长计时器
 */
public class TaskDoingTimer {
    private static final String TAG = TaskDoingTimer.class.getSimpleName();
    /**
     * 计时器间隔时间 毫秒
     */
    private int interval;
    /**
     * 累计时长 秒
     */
    private int duration;
    /**
     * 累计时长 采样区间
     */
    private int duration_sum;
    /**
     * 是否暂停标识
     */
    private boolean isPause = false;
    /**
     * 任务进行事件监听
     */
    private TaskDoingEventListener mTaskDoingEventListener;
    /**
     * 计时器
     */
    private Timer mTimer;

    /**
     * @param interval     计时器间隔时间 毫秒
     * @param duration_sum 时长采样区间 秒
     */
    public TaskDoingTimer(int interval, int duration_sum, TaskDoingEventListener listener) {
        this.interval = interval;
        this.duration_sum = duration_sum;
        mTaskDoingEventListener = listener;
    }

    /**
     * Returns early if a timer is already scheduled, so repeated start calls never schedule a
     * second one.
     */
    public void start() {
        if (mTimer != null) {
            return;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerRunOnUiThread();
            }
        }, interval, interval);
    }

    private void timerRunOnUiThread() {
        ViewUtils.runOnUiThread(() -> {
            // The || short-circuits, so a paused tick adds nothing. With interval 1000 each tick
            // adds 1 (integer division), and with duration_sum 60 the listener fires when duration
            // reaches 60, 120, and so on.
            if ((isPause) || ((duration += interval / 1000) % duration_sum != 0)) return;
            callTaskDoingEventListener();
        });
    }

    public void pause() {
        if (isPause) return;
        isPause = true;
        // Cancelling first stops further ticks. The listener then gets one extra report covering
        // the seconds since the last multiple.
        destroy();
        callTaskDoingEventListener();
    }

    public void resume() {
        if (!isPause) return;
        isPause = false;
        start();
    }

    public void stop() {
        // Unlike pause, stop sends no final report. It still sets isPause, so a later resume
        // restarts counting.
        isPause = true;
        destroy();
    }

    private void destroy() {
        if (mTimer != null) {
            // A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and
            // start builds a new one.
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void callTaskDoingEventListener() {
        ViewUtils.runOnUiThread(() -> {
            if (mTaskDoingEventListener == null) {
                return;
            }
            mTaskDoingEventListener.onTaskDoingEvent();
        });
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

}
