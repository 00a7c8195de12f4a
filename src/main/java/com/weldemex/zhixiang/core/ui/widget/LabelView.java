/*
 * Sets the tag's look in the constructor. A plain colour background from the layout, or no
 * background, becomes a shape of that colour with 2dp corners (orange when there is none); any
 * other background drawable is kept. Text colour and size are set only for views built in code,
 * and 4dp side padding is added unless the layout set some.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Small tag on a card (for example a discount): white text on a rounded coloured background.
 * The background colour comes from the layout's background colour when it sets one.
 */
public class LabelView extends AppCompatTextView {

    private static final int DEFAULT_COLOR = 0xFFFF7D30;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = DEFAULT_COLOR;
        if (getBackground() instanceof android.graphics.drawable.ColorDrawable) {
            color = ((android.graphics.drawable.ColorDrawable) getBackground()).getColor();
        }
        if (getBackground() == null || getBackground() instanceof android.graphics.drawable.ColorDrawable) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    getResources().getDisplayMetrics()));
            setBackground(drawable);
        }
        // With attrs from a layout, text colour and size are left to the layout or its style.
        if (attrs == null) {
            setTextColor(0xFFFFFFFF);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        setGravity(Gravity.CENTER);
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // The 4dp padding applies only when both side paddings are 0, and top and bottom padding
        // are kept.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(h, getPaddingTop(), h, getPaddingBottom());
        }
    }
}
