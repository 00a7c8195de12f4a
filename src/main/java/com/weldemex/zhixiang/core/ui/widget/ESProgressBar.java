/*
 * Draws a thin bar: a light grey rounded track across the full width and, when progress is above
 * zero, a green rounded segment from the left edge whose width is progress over mMax. setProgress
 * stores the value and requests a redraw, and onDraw reads it back, reusing one RectF for both
 * shapes.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin rounded learning-progress bar, 0 to 100: a grey track with a green filled part.
 */
public class ESProgressBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Stays within 0..mMax; it starts at 0, so a new bar shows only the track.
     */
    private int mProgress;
    private int mMax = 100;

    public ESProgressBar(Context context) {
        this(context, null);
    }

    public ESProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ESProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(0xFFEBEBEB);
        mProgressPaint.setColor(0xFF3DCD7F);
    }

    /**
     * Values are clamped to 0..100.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is 4dp in pixels. resolveSize keeps an exact height from the layout and
        // caps the default at an at-most limit, so wrap_content gets 4dp.
        int defaultHeight = (int) (4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as corner radius gives fully round ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        if (mProgress > 0) {
            // Fill width scales with progress: on a 300px-wide bar, progress 40 gives 300 * 40 /
            // 100 = 120px.
            mRect.set(0, 0, getWidth() * mProgress / (float) mMax, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
