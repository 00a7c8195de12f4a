package com.weldemex.assessment.extensions;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;

/**
 * The section tabs of an assessment: the app's tab strip, with the indicator colour set by
 * resource.
 */
public class PagerSlidingTabStrip extends com.weldemex.zhixiang.commonlib.extensions.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicatorColorResource(@ColorRes int colorRes) {
        setIndicatorColor(colorRes);
    }
}
