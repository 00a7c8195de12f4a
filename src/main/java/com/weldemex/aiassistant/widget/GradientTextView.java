/*
 * Paints the text with a fixed three-color diagonal linear gradient, recomputed on each layout
 * that changes the view's bounds, so the gradient spans the whole view.
 */
package com.weldemex.aiassistant.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * description:渐变字体控件
 */
public class GradientTextView extends AppCompatTextView {
    private int[] colors;
    private Shader.TileMode tileMode = Shader.TileMode.CLAMP;

    public GradientTextView(Context context) {
        super(context);
        init();
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Each color is fully opaque, and they are spread evenly because LinearGradient gets null
        // positions.
        colors = new int[]{0xFF9832FF, 0xFF323CFF, 0xFF32ADFF};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt only when the bounds changed, since it depends on width and
        // height.
        if (changed) {
            //斜向渐变的角度
            double angle = Math.toRadians(315);
            float w = getWidth();
            float h = getHeight();
            // The gradient line is as long as the view's diagonal and centred on the view. For
            // example, w=300 and h=400 give length 500; at 315 degrees, cos is 0.707 and sin is
            // -0.707, so the line runs from (-26.8, 23.2) to (326.8, 376.8), top-left to
            // bottom-right.
            float length = (float) Math.sqrt(w * w + h * h);
            float x1 = (float) (-length * Math.cos(angle) / 2 + w / 2.0f);
            float y1 = (float) (length * Math.sin(angle) / 2 + h / 2.0f);
            float x2 = (float) (length * Math.cos(angle) / 2 + w / 2.0f);
            float y2 = (float) (-length * Math.sin(angle) / 2 + h / 2.0f);
            // CLAMP repeats the end colors beyond the endpoints.
            LinearGradient linearGradient = new LinearGradient(x1, y1, x2, y2, colors, null, tileMode);
            getPaint().setShader(linearGradient);
        }
    }
}
