/*
 * Draws the scanner overlay from the view's size alone. Each onDraw computes a centred square
 * frame, shades the four strips around it, paints green corner marks and a scan line that steps
 * down the frame, and dots the collected points. mPossiblePoints is shared between
 * addPossibleResultPoint and drawing, so both lock it. Each draw schedules the next redraw, which
 * keeps the line moving.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanner overlay: darkens everything outside a centred square frame, draws the frame corners, a
 * moving scan line, and the candidate points the decoder reports (addPossibleResultPoint).
 */
public class ESViewfinderView extends View {

    private static final long ANIMATION_DELAY = 16L;
    /**
     * Only the newest 20 points are kept; adding a 21st drops the oldest.
     */
    private static final int MAX_POINTS = 20;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();
    private final List<ResultPoint> mPossiblePoints = new ArrayList<>();
    private int mScanLineTop;

    public ESViewfinderView(Context context) {
        this(context, null);
    }

    public ESViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (mPossiblePoints) {
            mPossiblePoints.add(point);
            if (mPossiblePoints.size() > MAX_POINTS) {
                mPossiblePoints.remove(0);
            }
        }
        // postInvalidate can be called from a non-UI thread, unlike invalidate.
        postInvalidate();
    }

    private Rect getFrame() {
        // The square side is 5/8 of the shorter view side: on 1080x1920 the side is 675, left is
        // 202 and top is 622.
        int size = Math.min(getWidth(), getHeight()) * 5 / 8;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        mFrame.set(left, top, left + size, top + size);
        return mFrame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFrame();
        int width = getWidth();
        int height = getHeight();
        mPaint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, mPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, mPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, mPaint);

        // For a 675px frame the corner arms are 675 / 12 = 56px long and max(4, 56 / 6) = 9px
        // thick.
        int corner = frame.width() / 12;
        int thick = Math.max(4, corner / 6);
        mPaint.setColor(0xFF3DCD7F);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, mPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, mPaint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, mPaint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, mPaint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, mPaint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, mPaint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, mPaint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, mPaint);

        // Restarts the line at the frame top when it lies above the frame, as on the first draw,
        // or has passed the lowest spot where a full thickness still fits.
        if (mScanLineTop < frame.top || mScanLineTop > frame.bottom - thick) {
            mScanLineTop = frame.top;
        }
        canvas.drawRect(frame.left + thick, mScanLineTop, frame.right - thick, mScanLineTop + thick / 2f, mPaint);
        mScanLineTop += Math.max(2, frame.height() / 120);

        mPaint.setColor(0xC0FFBD21);
        synchronized (mPossiblePoints) {
            for (ResultPoint point : mPossiblePoints) {
                // Point coordinates are read as offsets from the frame's top-left corner.
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6f, mPaint);
            }
        }
        // Only the frame rectangle is redrawn every 16ms, because only the line and the points
        // inside it change.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
