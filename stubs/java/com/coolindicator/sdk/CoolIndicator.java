package com.coolindicator.sdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * Stand-in for CoolIndicator, the web page loading bar: a horizontal progress bar that creeps
 * towards 90% after start() and fills and hides on complete().
 */
public class CoolIndicator extends ProgressBar {

    private ValueAnimator mAnimator;

    public CoolIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void start() {
        setVisibility(VISIBLE);
        animateTo(90, 5000);
    }

    public void complete() {
        animateTo(100, 300);
        postDelayed(() -> setVisibility(GONE), 300);
    }

    private void animateTo(int target, long duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getProgress(), target);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> setProgress((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }
}
