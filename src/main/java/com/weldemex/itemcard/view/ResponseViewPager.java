package com.weldemex.itemcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of an item's question widgets. It takes the height of its pages, so the card scrolls as
 * one page; resetHeight measures again after the page changes.
 */
public class ResponseViewPager extends ViewPager {
    public int currentIndex;

    public ResponseViewPager(Context context) {
        super(context);
    }

    public ResponseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int index) {
        currentIndex = index;
        requestLayout();
    }

    /**
     * Takes the height of the tallest page shown, at least the current one.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
