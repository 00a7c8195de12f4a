/*
 * Gives itself a white rounded background and an elevation, both sized in dp.
 */
package com.weldemex.itemcard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A rounded white card with a soft shadow around the answer area.
 */
public class IBShadowLayout extends FrameLayout {

    public IBShadowLayout(Context context) {
        this(context, null);
    }

    public IBShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        setBackground(background);
        // The elevation shadow follows the background's outline, so it takes the rounded corners;
        // at density 2 the radius is 16 px and the elevation is 8 px.
        setElevation(4 * density);
    }
}
