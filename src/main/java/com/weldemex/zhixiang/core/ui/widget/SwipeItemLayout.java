/*
 * Row container for swipe-to-reveal menus. Child 0 fills the row and the other children sit to its
 * right, beyond the visible width. Opening and closing scroll the layout horizontally between 0
 * and getMenuWidth. The nested OnSwipeItemTouchListener, added to the RecyclerView, records the
 * row under each down event and claims the gesture once a horizontal drag passes touch slop. It
 * then scrolls that row with the finger and, on release, snaps it open or shut; it remembers the
 * opened row so that a later touch on another row closes it.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row whose first child is the content and whose other children are a menu hidden at its
 * right. Swiping the row left reveals the menu; OnSwipeItemTouchListener, added to the
 * RecyclerView, drives the swipes and keeps at most one row open.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            // Child 0 gets exactly the row width and sets the row height. Menu children get at
            // most that width and exactly that height, so they match the content's height.
            measureChild(main, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = main.getMeasuredHeight();
        }
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), childHeightSpec);
        }
        // An exact parent height overrides the content height, and an AT_MOST limit caps it.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Example: a 1080 px row with menu children 200 and 160 wide places them at 1080–1280
            // and 1280–1440, off screen until the row is scrolled.
            int w = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(left, 0, left + w, b - t);
            left += w;
        }
    }

    /**
     * Total width of the menu children.
     */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    void offsetMenu(int scrollX) {
        // Clamps the scroll to the range 0 to menu width, so a drag can neither reveal past the
        // menu nor open a gap on the left.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), scrollX)), 0);
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void open() {
        scrollTo(getMenuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    /**
     * Add to the RecyclerView that holds SwipeItemLayout rows.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int mTouchSlop;
        private SwipeItemLayout mCaptured;
        private SwipeItemLayout mOpened;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private int mStartScroll;
        private boolean mDragging;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = mLastX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    // Only a direct child that is itself a SwipeItemLayout counts; a row wrapped
                    // in another view is not swipeable.
                    mCaptured = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (mOpened != null && mOpened != mCaptured) {
                        // a touch elsewhere closes the open row and is used up by that
                        mOpened.close();
                        mOpened = null;
                        mCaptured = null;
                        return true;
                    }
                    // Remembered so a drag continues from the row's current offset, for example a
                    // row already open at 360.
                    mStartScroll = mCaptured == null ? 0 : mCaptured.getScrollX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (mCaptured == null) {
                        return false;
                    }
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    // A drag starts only when horizontal travel exceeds the slop and is larger
                    // than vertical travel, so the list still scrolls vertically. The list's
                    // parent is then told not to intercept.
                    if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Returning true hands the rest of the gesture to onTouchEvent.
                    return mDragging;
                case MotionEvent.ACTION_UP:
                    // a tap on the content of an open row closes it
                    if (mCaptured != null && mCaptured.isOpen() && !mDragging
                            && e.getX() < rv.getWidth() - mCaptured.getMenuWidth()) {
                        mCaptured.close();
                        mOpened = null;
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (mCaptured == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // The offset is the start scroll plus the leftward travel: start 0, down at x
                    // 900 and now at 700 gives a scroll of 200.
                    mCaptured.offsetMenu((int) (mStartScroll + mDownX - e.getX()));
                    mLastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps open past half the menu width: with a 360 px menu, a scroll of 181 or
                    // more opens it and 180 closes it.
                    if (mCaptured.getScrollX() > mCaptured.getMenuWidth() / 2) {
                        mCaptured.open();
                        mOpened = mCaptured;
                    } else {
                        mCaptured.close();
                        mOpened = null;
                    }
                    mDragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
