/*
 * Reserves mSpacing pixels after each item in getItemOffsets and paints a rectangle into that gap
 * in onDraw. Both methods skip the same items: those without an adapter position and the last
 * position. Orientation picks bottom or right gaps, and any value other than
 * LinearLayoutManager.VERTICAL is handled as horizontal.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Solid line of the given thickness and colour between the rows of a linear list (none after the
 * last row).
 */
public class LinearSpacingDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mSpacing;
    private final Paint mPaint = new Paint();

    public LinearSpacingDivider(Context context, int orientation, int spacing, int color) {
        mOrientation = orientation;
        mSpacing = spacing;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 5 items, positions 0 to 3 get a gap and position 4 none; with no adapter the count
        // is 0, so no item gets one.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mSpacing);
        } else {
            outRect.set(0, 0, mSpacing, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line starts at the child's bottom edge and spans the list width inside its
                // horizontal padding.
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSpacing, mPaint);
            } else {
                int left = child.getRight();
                // The line starts at the child's right edge and spans the list height inside its
                // vertical padding.
                c.drawRect(left, parent.getPaddingTop(), left + mSpacing, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
