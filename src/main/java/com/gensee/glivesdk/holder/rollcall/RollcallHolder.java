/*
 * Shows a roll call panel with a countdown in seconds and a sign button. RTLive calls onRollcall
 * with the allowed seconds. The tick runnable counts down once a second and hides the panel at
 * zero. A tap on sign sends the acknowledgement through RTLive, stops the countdown and hides the
 * panel one second later. Both runnables are removed before a new roll call starts, so only one
 * countdown runs.
 */
package com.gensee.glivesdk.holder.rollcall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;

/**
 * The roll call an attendee answers: the teacher calls the roll for some seconds, and the
 * attendee signs in with one tap before the time runs out.
 */
public class RollcallHolder extends BaseHolder implements RTLive.OnRollcallListener {

    private TextView tvTip;
    private TextView tvSign;
    /**
     * Seconds still left; it is changed only inside the posted runnables.
     */
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With 3 seconds the tip reads 3, then 2 and 1 a second apart, and the panel hides on
            // the third tick, when the count reaches 0.
            secondsLeft--;
            if (secondsLeft <= 0) {
                show(false);
                return;
            }
            tvTip.setText(getString(R.string.gl_rollcall_tip, secondsLeft));
            postDelayed(this, 1000);
        }
    };

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            show(false);
        }
    };

    public RollcallHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(getContext());
        title.setText(R.string.gl_rollcall_text);
        title.setTextSize(16);
        content.addView(title);
        tvTip = new TextView(getContext());
        content.addView(tvTip);
        tvSign = new TextView(getContext());
        tvSign.setId(R.id.gl_rollcall_sign);
        tvSign.setText(R.string.gl_rollcall_sign);
        tvSign.setTextColor(0xFF2E7DF6);
        tvSign.setPadding(0, padding, 0, 0);
        tvSign.setOnClickListener(this);
        content.addView(tvSign);
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Hidden until a roll call arrives; the listener is registered after the views exist
        // because onRollcall uses them.
        show(false);
        RTLive.getIns().setOnRollcallListener(this);
    }

    @Override
    protected void initData(Object value) {
    }

    /**
     * The teacher calls the roll for the given seconds.
     */
    @Override
    public void onRollcall(final int seconds) {
        // Posted, so the view changes run through the holder's handler instead of on the
        // callback's thread.
        post(new Runnable() {
            @Override
            public void run() {
                // Drops a countdown or pending hide from an earlier roll call, so it can't cut
                // this one short.
                removeCallbacks(tick);
                removeCallbacks(hide);
                secondsLeft = seconds;
                tvTip.setText(getString(R.string.gl_rollcall_tip, seconds));
                // Re-enabled because an earlier sign-in leaves the button disabled and showing the
                // signed text.
                tvSign.setEnabled(true);
                tvSign.setText(R.string.gl_rollcall_sign);
                show(true);
                postDelayed(tick, 1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gl_rollcall_sign) {
            RTLive.getIns().roomRollcallAck();
            // Disabled so that one roll call is acknowledged only once.
            tvSign.setEnabled(false);
            tvSign.setText(R.string.gl_rollcall_signed);
            removeCallbacks(tick);
            postDelayed(hide, 1000);
        }
    }
}
