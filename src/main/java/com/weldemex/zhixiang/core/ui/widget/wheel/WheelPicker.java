/*
 * Draws a vertical wheel of text rows around the selected index and turns it by touch.
 * mSelectedPosition and mOffset together place every row: row i sits at the centre plus (i −
 * selected) row heights plus the offset. onTouchEvent moves the offset and shifts the selection as
 * rows cross the centre, and onDraw reads both. Releasing the finger zeroes the offset, so the
 * wheel rests with the selected row between the two lines.
 */
package com.weldemex.zhixiang.core.ui.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel that shows a few rows of text around the selected one; dragging turns it and it
 * settles on the nearest row. getCurrentItemPosition gives the row under the centre lines.
 */
public class WheelPicker extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Items are drawn with String.valueOf, so any element type works; setData keeps the list it is
     * given, not a copy.
     */
    private List<?> mData = new ArrayList<>();
    private int mSelectedPosition;
    /**
     * Pixel shift of the whole wheel from its resting place; it stays within half a row during a
     * drag and is zeroed on release.
     */
    private float mOffset;
    private float mLastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        mTextPaint.setTextSize(16 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFE1E1E1);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setData(List<?> data) {
        mData = data == null ? new ArrayList<>() : data;
        // Keeps the old selection inside the new list; an empty list gives min(selected, −1) = −1,
        // which is raised to 0.
        mSelectedPosition = Math.max(0, Math.min(mSelectedPosition, mData.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setSelectedItemPosition(int position) {
        mSelectedPosition = Math.max(0, Math.min(position, mData.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelectedPosition;
    }

    private float itemHeight() {
        // Before layout the height is 0, so the floor of 1 keeps later divisions and comparisons
        // by row height from using zero.
        return Math.max(1, getHeight() / (float) VISIBLE_ITEMS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no exact height from the parent it asks for five rows of 2.2 text heights each, so
        // a 16-scaled-pixel text size gives 176 scaled pixels.
        int defaultHeight = (int) (mTextPaint.getTextSize() * 2.2f * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mLinePaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Moves each label from its row centre down to the text baseline, so the label is
        // vertically centred on y.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + (i - mSelectedPosition) * itemHeight + mOffset;
            // Rows more than one row height beyond the top or bottom edge are not drawn.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            mTextPaint.setColor(i == mSelectedPosition && Math.abs(mOffset) < itemHeight / 2 ? 0xFF37393D : 0xFF919399);
            // Fades with distance from the centre: full alpha at the centre, 255 × 0.3 ≈ 76 at the
            // top or bottom edge.
            mTextPaint.setAlpha((int) (255 * (1 - distance * 0.7f)));
            canvas.drawText(String.valueOf(mData.get(i)), getWidth() / 2f, y + baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the drag once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A downward drag adds to the offset. With 100-pixel rows, an offset of 70 moves
                // the selection up one row and leaves −30.
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // the row that passes the centre becomes the selected one
                while (mOffset > itemHeight / 2 && mSelectedPosition > 0) {
                    mSelectedPosition--;
                    mOffset -= itemHeight;
                }
                while (mOffset < -itemHeight / 2 && mSelectedPosition < mData.size() - 1) {
                    mSelectedPosition++;
                    mOffset += itemHeight;
                }
                // At either end of the list the loops cannot shift the selection, so the offset is
                // held to half a row, for example ±50 for 100-pixel rows.
                mOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, mOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps the wheel back so the selected row sits between the lines.
                mOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
