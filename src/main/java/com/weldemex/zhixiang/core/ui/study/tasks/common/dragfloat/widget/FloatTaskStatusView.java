/*
 * Shows a task's completion state with an icon, a label and a progress bar. taskFinish switches to
 * the finished colours and text, then starts a worker thread that steps the shared progress field
 * and posts each value through the handler, which draws it on the bar. resetStatus restores the
 * unfinished look and, under the same lock, bumps generation and zeroes progress, so any running
 * worker exits at its next step.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.common.dragfloat.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public class FloatTaskStatusView extends FrameLayout implements View.OnClickListener {
    private TextView tvStatus;
    private ESNewIconView ivStatus;
    private ProgressBar progressBar;
    private int progress = 0;
    /** Bumped by resetStatus so a running animation stops; guarded by this. */
    private int generation = 0;
    /**
     * Reads only arg1 as the bar value; the what code set by the worker is never checked.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            progressBar.setProgress(msg.arg1);
        }
    };


    public FloatTaskStatusView(Context context) {
        this(context, null);
    }

    public FloatTaskStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatTaskStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.view_float_task_status, this);
        progressBar = findViewById(R.id.progressBar);
        ivStatus = findViewById(R.id.ivStatus);
        tvStatus = findViewById(R.id.tvStatus);

    }

    @Override
    public void onClick(View view) {
        taskFinish();
    }

    public void taskFinish() {
        ivStatus.setTextColor(getResources().getColor(R.color.bg_3DCD7F));
        tvStatus.setText(getResources().getString(R.string.label_learning_task_is_complete));
        tvStatus.setTextColor(Color.parseColor("#ff03c777"));
        // Animates the progress bar from the current value up to 100 on a background thread
        final int run = generation;
        new Thread(() -> {
            while (this.progress <= 100) {
                synchronized (this) {
                    // Progress is checked again inside the lock because resetStatus or another
                    // worker may change it between the loop test and here.
                    if (run != generation || this.progress > 100) {
                        return;
                    }
                    Log.i("lzy", "run: " + this.progress);
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = this.progress;
                    handler.sendMessage(message);
                    // Steps by 1 with a 5 ms sleep, so starting from 0 the bar gets 101 values (0
                    // through 100) over at least about half a second, and progress ends at 101.
                    this.progress+=1;
                }
                // Sleeping outside the lock lets resetStatus take the lock between steps.
                SystemClock.sleep(5);
            }

        }).start();

    }

    public void resetStatus() {
        ivStatus.setTextColor(getResources().getColor(R.color.font_4));
        tvStatus.setText(getResources().getString(R.string.label_mark_task_is_complete));
        tvStatus.setTextColor(Color.parseColor("#999999"));
        // Both changes happen together so the next step a worker takes sees the new generation and
        // exits. Clearing the queue drops values already posted, which would otherwise redraw the
        // bar after it is set to 0 below.
        synchronized (this) {
            generation++;
            progress=0;
            handler.removeCallbacksAndMessages(null);
        }
        progressBar.setProgress(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending progress messages so none reach the bar after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
