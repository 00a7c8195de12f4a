/*
 * Removes the toolbar's content insets so one custom view can fill its width. setCustomView swaps
 * that view in and keeps a reference so that the next call can remove it.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar that shows one custom view (back button, title...) across its whole width, with no
 * content insets.
 */
public class MyToolBar extends Toolbar {

    private View mCustomView;

    public MyToolBar(Context context) {
        this(context, null);
    }

    public MyToolBar(Context context, AttributeSet attrs) {
        // Takes the toolbarStyle theme attribute as the default style.
        this(context, attrs, com.weldemex.zhixiang.core.R.attr.toolbarStyle);
    }

    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentInsetsAbsolute(0, 0);
        setContentInsetStartWithNavigation(0);
    }

    /**
     * Replaces the previous custom view, if any.
     */
    public void setCustomView(View view) {
        if (mCustomView != null) {
            removeView(mCustomView);
        }
        mCustomView = view;
        if (view != null) {
            // A view still attached elsewhere is detached first, since addView refuses a view that
            // already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The custom view fills the toolbar in both directions.
            addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
