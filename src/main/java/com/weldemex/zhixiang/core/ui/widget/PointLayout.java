/*
 * Horizontal LinearLayout that centres its children as a row of indicator dots; the XML
 * constructor sets orientation and gravity, and the one-argument constructor delegates to it.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Row of page indicator dots, centred under a pager.
 */
public class PointLayout extends LinearLayout {

    public PointLayout(Context context) {
        this(context, null);
    }

    public PointLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }
}
