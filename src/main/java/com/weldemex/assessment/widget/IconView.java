/*
 * A text view whose typeface is loaded from the app assets once and then shared by every instance;
 * if loading fails, the default typeface is used instead.
 */
package com.weldemex.assessment.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A glyph of the app's icon font (assets/iconfont.ttf), used for toolbar icons such as close.
 */
public class IconView extends AppCompatTextView {
    private static Typeface sIconFont;

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The static cache means only the first view created reads the asset.
        if (sIconFont == null) {
            try {
                sIconFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            } catch (RuntimeException e) {
                sIconFont = Typeface.DEFAULT;
            }
        }
        setTypeface(sIconFont);
    }
}
