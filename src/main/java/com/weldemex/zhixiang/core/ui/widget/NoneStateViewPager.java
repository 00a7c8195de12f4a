/*
 * Plain ViewPager subclass that adds no behavior; both constructors only forward to ViewPager, so
 * it pages exactly like its parent.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class NoneStateViewPager extends ViewPager {

    public NoneStateViewPager(Context context) {
        super(context);
    }

    public NoneStateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
