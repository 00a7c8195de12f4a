package com.weldemex.itemcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A view pager for zoomable photos: the pointer-index errors that zooming can raise while the pager
 * intercepts touches are ignored.
 */
public class ItemCardHackyViewPager extends ViewPager {

    public ItemCardHackyViewPager(Context context) {
        super(context);
    }

    public ItemCardHackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
