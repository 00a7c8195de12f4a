/*
 * Shows how long the live has been published, refreshed once a second while shown. showTime(true)
 * posts timeRunnable, which asks the SDK for roomPublishTime and reschedules itself 1000 ms later.
 * Each answer is posted back, formatted, stored in RTLive as the started-time text and written to
 * tvTime. showTime(false) removes the pending runnable and hides the text. initComp must run
 * first, since tvTime is only set there.
 */
package com.gensee.glivesdk.holder.bottom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.taskret.OnTaskRet;

/**
 * The bottom of the pure-video (host camera) room: how long the live has been running, counted
 * every second while shown.
 */
public class PureVideoBottomHolder extends BaseHolder {

    /**
     * Taken from the layout or built in initComp, and kept GONE until showTime(true).
     */
    private TextView tvTime;

    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            RTLive.getIns().getRtSdk().roomPublishTime(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, final int seconds, String s) {
                    // The text is set inside post so the view is touched on the holder's posting
                    // thread rather than in the task callback.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // The SDK gives seconds and getTime takes milliseconds: 90 seconds
                            // becomes 90000.
                            String text = GenseeUtils.getTime(seconds * 1000);
                            RTLive.getIns().setLiveStartedTime(text);
                            tvTime.setText(text);
                        }
                    });
                }
            });
            // Reschedules without waiting for the answer, so a query goes out every second until
            // showTime removes the callback.
            postDelayed(this, 1000);
        }
    };

    public PureVideoBottomHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        View found = findViewById(R.id.gl_pure_live_time);
        if (found instanceof TextView) {
            tvTime = (TextView) found;
        } else {
            tvTime = new TextView(getContext());
            tvTime.setId(R.id.gl_pure_live_time);
            tvTime.setTextColor(0xFFFFFFFF);
            // A built label is pinned bottom-centre in a RelativeLayout, added with default params
            // to another ViewGroup, and left unattached otherwise.
            if (rootView instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                ((RelativeLayout) rootView).addView(tvTime, params);
            } else if (rootView instanceof ViewGroup) {
                ((ViewGroup) rootView).addView(tvTime);
            }
        }
        tvTime.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Object value) {
    }

    /**
     * Starts or stops the running time.
     */
    public void showTime(boolean show) {
        // Removing first means two showTime(true) calls in a row still run only one loop.
        removeCallbacks(timeRunnable);
        tvTime.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            post(timeRunnable);
        }
    }
}
