/*
 * TextView whose background is a GradientDrawable with 2dp rounded corners, kept in a field. At
 * construction a plain colour background from XML is moved into that drawable.
 * setBackgroundColorNormal recolours the drawable and installs it again.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView on a rounded background whose fill colour can be set in code (setBackgroundColorNormal).
 */
public class RTextView extends AppCompatTextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackground.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        // Only a solid-colour background is taken over; any other drawable, or no background,
        // stays as it is until setBackgroundColorNormal is called.
        if (getBackground() instanceof android.graphics.drawable.ColorDrawable) {
            mBackground.setColor(((android.graphics.drawable.ColorDrawable) getBackground()).getColor());
            setBackground(mBackground);
        }
    }

    public void setBackgroundColorNormal(int color) {
        mBackground.setColor(color);
        setBackground(mBackground);
    }
}
