package com.weldemex.zhixiang.core.ui.cloud.player.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Box shown over the player while the user drags to seek: the target time over the duration and a
 * bar. When no new position arrives for a moment (the drag has stopped) it hides and runs the
 * listener given with the last position, which performs the seek. Times are in seconds.
 */
public class CloudSeekChangeBarView extends LinearLayout {

    private static final long FINISH_DELAY = 600L;

    private final TextView mTimeView;
    private final ProgressBar mProgressBar;
    private View.OnClickListener mOnFinishListener;

    private final Runnable mFinishAction = () -> {
        setVisibility(GONE);
        View.OnClickListener listener = mOnFinishListener;
        mOnFinishListener = null;
        if (listener != null) {
            listener.onClick(this);
        }
    };

    public CloudSeekChangeBarView(Context context) {
        this(context, null);
    }

    public CloudSeekChangeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(dp(6));
        setBackground(background);
        mTimeView = new TextView(context);
        mTimeView.setTextColor(0xFFFFFFFF);
        mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(mTimeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        LayoutParams barParams = new LayoutParams(dp(140), dp(4));
        barParams.topMargin = dp(8);
        addView(mProgressBar, barParams);
        setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows position / duration (seconds); onFinish runs once the drag stops on this position.
     */
    public void showInfo(int position, long duration, View.OnClickListener onFinish) {
        long total = Math.max(0, duration);
        mTimeView.setText(format(position) + " / " + format(total));
        mProgressBar.setMax((int) Math.max(1, total));
        mProgressBar.setProgress(Math.max(0, position));
        mOnFinishListener = onFinish;
        setVisibility(VISIBLE);
        removeCallbacks(mFinishAction);
        postDelayed(mFinishAction, FINISH_DELAY);
    }

    private static String format(long seconds) {
        long s = Math.max(0, seconds);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFinishAction);
        super.onDetachedFromWindow();
    }
}
