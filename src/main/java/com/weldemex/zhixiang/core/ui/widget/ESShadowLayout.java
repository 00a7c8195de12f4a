/*
 * Turns the frame into a rounded card with an elevation shadow. An outline provider gives the view
 * a rounded rectangle with 6dp corners at its current size, children are clipped to that shape,
 * and a default elevation is set when the layout gives none.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * FrameLayout that casts a soft shadow around its rounded bounds.
 */
public class ESShadowLayout extends FrameLayout {

    public ESShadowLayout(Context context) {
        this(context, null);
    }

    public ESShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ESShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float radius = dp(6);
        // A background from the layout is kept; only a view with none gets a white fill.
        if (getBackground() == null) {
            setBackgroundColor(0xFFFFFFFF);
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        // An elevation from the layout is kept; only 0 is replaced with 3dp.
        if (getElevation() == 0) {
            setElevation(dp(3));
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
