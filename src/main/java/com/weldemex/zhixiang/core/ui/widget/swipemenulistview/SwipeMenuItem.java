/*
 * Holder for one swipe menu button: background, optional icon and title, title colour and width.
 * SwipeMenuLayout reads these when it builds the button.
 */
package com.weldemex.zhixiang.core.ui.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One button of a row's swipe menu: background, width, and an icon and/or a title.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private Drawable mBackground;
    private Drawable mIcon;
    private String mTitle;
    /**
     * Opaque white by default, as an ARGB int.
     */
    private int mTitleColor = 0xFFFFFFFF;
    /**
     * Pixel width passed straight to the button's layout params, so the default 0 gives a button
     * with no width.
     */
    private int mWidth;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public void setIcon(int resId) {
        // Resolved immediately through the context given to the constructor; the icon can only be
        // set by resource id.
        mIcon = ContextCompat.getDrawable(mContext, resId);
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }
}
