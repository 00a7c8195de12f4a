/*
 * Draws a themed list divider under each visible row of a RecyclerView. getItemOffsets reserves
 * the divider's height below every item, and onDraw paints the divider into that gap. Each divider
 * is inset 16 dp from the left padding and reaches the right padding.
 */
package com.weldemex.zhixiang.core.ui.message.notification.course;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;

public class CourseNotificationDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;
    private Drawable mDivider;
    /**
     * Theme attribute read once in the constructor to get the platform list divider drawable.
     */
    public static final int[] ATRRS = new int[]{
            android.R.attr.listDivider
    };

    public CourseNotificationDecoration(Context context) {
        mContext = context;

        TypedArray a = context.obtainStyledAttributes(ATRRS);
        mDivider = a.getDrawable(0);
        // The TypedArray is recycled right after the drawable is taken, as TypedArray requires.
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height, matching the space reserved in getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left + ConvertUtils.dp2px(16), top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }

}
