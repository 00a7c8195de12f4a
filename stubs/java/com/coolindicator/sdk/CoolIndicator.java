package com.coolindicator.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
        setProgress(0);
        animateTo(90, 5000, false);
    }

    public void complete() {
        animateTo(100, 300, true);
    }

    private void animateTo(int target, long duration, boolean hideAtEnd) {
        if (mAnimator != null) {
            // A cancelled run must not hide the bar.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getProgress(), target);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> setProgress((Integer) animation.getAnimatedValue()));
        if (hideAtEnd) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                }
            });
        }
        mAnimator.start();
    }
}
