/*
 * View group that holds a row's content at full width, with a horizontal strip of menu buttons
 * laid out just past its right edge. Scrolling the group left by up to the strip's width reveals
 * the buttons. The constructor builds one button per SwipeMenuItem and sends clicks to OnItemClick
 * with the button's index. onMeasure sizes the row from the content and makes the strip the same
 * height. scrollMenu clamps the offset between 0 and the strip width.
 */
package com.weldemex.zhixiang.core.ui.widget.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of SwipeMenuListView: the adapter's view, with the menu buttons laid out past its right
 * edge; the row scrolls left to show them.
 */
class SwipeMenuLayout extends ViewGroup {

    private final View mContentView;
    private final LinearLayout mMenuView;
    /**
     * Position handed to the adapter's getView when this row was last bound. The list writes it,
     * and the listeners read it.
     */
    int position;

    SwipeMenuLayout(View contentView, SwipeMenu menu, OnItemClick onItemClick) {
        super(contentView.getContext());
        mContentView = contentView;
        mMenuView = new LinearLayout(getContext());
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.getBackground());
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.getIcon());
                button.addView(icon);
            }
            if (item.getTitle() != null) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setTextColor(item.getTitleColor());
                title.setGravity(Gravity.CENTER);
                button.addView(title);
            }
            final int index = i;
            button.setOnClickListener(v -> onItemClick.onClick(this, menu, index));
            // The button's height follows the strip, which onMeasure makes exactly as tall as the
            // content.
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        addView(mContentView);
        addView(mMenuView);
    }

    View getContentView() {
        return mContentView;
    }

    int getMenuWidth() {
        // Valid only after a measure pass; before that it is 0, so open and scrollMenu would not
        // move the row.
        return mMenuView.getMeasuredWidth();
    }

    void scrollMenu(int x) {
        // Clamped to between 0 and the menu width, e.g. with a 200 px menu, 250 gives 200 and -30
        // gives 0.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    void open() {
        scrollTo(getMenuWidth(), 0);
    }

    void close() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureChild(mContentView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        int height = mContentView.getMeasuredHeight();
        // An UNSPECIFIED width lets the strip take the sum of its buttons' widths.
        mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        mContentView.layout(0, 0, width, b - t);
        // Placed from x = width outward, so the strip stays off screen until scrollX is positive.
        mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), b - t);
    }

    interface OnItemClick {
        void onClick(SwipeMenuLayout layout, SwipeMenu menu, int index);
    }
}
