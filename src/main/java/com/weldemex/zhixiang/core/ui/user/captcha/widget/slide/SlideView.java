/*
 * Inflates a seek bar and a hint text into this frame and forwards the bar's events to a single
 * outer listener. The hint is visible only at progress 0, so setProgress(0) brings it back. Max,
 * progress, enabled state and touch handling are passed straight to the inner bar.
 */
package com.weldemex.zhixiang.core.ui.user.captcha.widget.slide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.weldemex.zhixiang.core.databinding.SbViewBinding;

/**
 * Slide bar of the captcha: a seek bar with a hint text that shows until the user starts to drag.
 */
public class SlideView extends FrameLayout {

    private final SbViewBinding mBinding;
    /**
     * This listener is optional. Each callback checks it for null, so events that arrive before it
     * is set are dropped.
     */
    private SeekBar.OnSeekBarChangeListener mChangeListener;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inner views are attached directly under this frame.
        mBinding = SbViewBinding.inflate(LayoutInflater.from(context), this);
        mBinding.svSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift
                // while dragging.
                mBinding.svText.setVisibility(progress == 0 ? View.VISIBLE : View.INVISIBLE);
                if (mChangeListener != null) {
                    mChangeListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mChangeListener != null) {
                    mChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mChangeListener != null) {
                    mChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public void setMax(int max) {
        mBinding.svSlider.setMax(max);
    }

    public void setProgress(int progress) {
        mBinding.svSlider.setProgress(progress);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The inner bar is switched along with the frame, because disabling a FrameLayout does not
        // stop its children from taking touches.
        mBinding.svSlider.setEnabled(enabled);
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        mChangeListener = listener;
    }

    /**
     * Touches on the seek bar go to this listener first (which decides whether the bar handles
     * them).
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setSeekBarTouchListener(View.OnTouchListener listener) {
        mBinding.svSlider.setOnTouchListener(listener);
    }
}
