/*
 * Discount tag for the discover cards that takes its whole look from LabelView; each constructor
 * only passes its arguments up and adds no state or drawing.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Discount tag of the discover cards; looks like LabelView.
 */
public class ESLabelView extends LabelView {

    public ESLabelView(Context context) {
        super(context);
    }

    public ESLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ESLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
