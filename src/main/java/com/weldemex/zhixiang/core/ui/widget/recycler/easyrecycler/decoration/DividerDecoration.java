/*
 * Item decoration that reserves mHeight pixels under a row and paints that gap with mPaint.
 * getItemOffsets and onDraw both ask isDraw, so space is reserved and painted for the same rows.
 * No row gets a line if it is the last adapter item or has no adapter position. Every other row
 * gets one only when the optional OnDrawListener agrees.
 */
package com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Line of a colour and height under each row of a vertical list except the last, inset by the
 * left and right paddings. An OnDrawListener can skip rows (isDraw false: no line under it).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;
    private OnDrawListener mOnDrawListener;

    public DividerDecoration(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        mPaint.setColor(color);
        mHeight = height;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        mOnDrawListener = onDrawListener;
    }

    private boolean isDraw(RecyclerView parent, int position) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // count - 1 is the last item. With 5 items, positions 0 to 3 get a line and 4 does not.
        // With 0 items, every position is skipped.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            return false;
        }
        return mOnDrawListener == null || mOnDrawListener.isDraw(position);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isDraw(parent, parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mPaddingLeft;
        // The line spans the list's inner width, minus both extra paddings on top of the list's
        // own.
        int right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isDraw(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            // Adding translationY keeps the line under the row while the row is moved by an
            // animation.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }

    public interface OnDrawListener {
        boolean isDraw(int position);
    }
}
