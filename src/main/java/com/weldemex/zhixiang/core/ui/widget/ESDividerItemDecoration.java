package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider between the rows of a linear list (orientation 0 horizontal, 1 vertical); the drawable
 * can be replaced with setDrawable.
 */
public class ESDividerItemDecoration extends DividerItemDecoration {

    public ESDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
