/*
 * Both constructors replace the button's background with a rounded GradientDrawable and keep the
 * colour if a plain colour was set.
 */
package com.gensee.glivesdk.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button drawn with round corners in its background colour.
 */
public class RoundCornerButton extends Button {

    public RoundCornerButton(Context context) {
        super(context);
        init();
    }

    public RoundCornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Drawable background = getBackground();
        // A background that is already a GradientDrawable is left as it is, radius included.
        if (!(background instanceof GradientDrawable)) {
            GradientDrawable shape = new GradientDrawable();
            // 8dp radius, so 24 px at density 3.0.
            shape.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            shape.setColor(background instanceof ColorDrawable
                    ? ((ColorDrawable) background).getColor() : 0xFFF2F2F2);
            setBackground(shape);
        }
    }
}
