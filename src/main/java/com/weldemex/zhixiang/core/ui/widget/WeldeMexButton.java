/*
 * Clickable TextView with centred text. setEnabled also sets the alpha, 1.0 when enabled and 0.6
 * when disabled, so the disabled look needs no separate drawable state.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button of the result pages: centred text, dimmed while disabled.
 */
public class WeldeMexButton extends AppCompatTextView {

    public WeldeMexButton(Context context) {
        this(context, null);
    }

    public WeldeMexButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeldeMexButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The alpha applies to the whole view, background included.
        setAlpha(enabled ? 1.0f : 0.6f);
    }
}
