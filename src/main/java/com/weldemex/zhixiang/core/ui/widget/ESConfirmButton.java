/*
 * The constructor centers the text and makes the view clickable. Every setEnabled call also sets
 * the alpha: 1.0 when enabled and 0.6 when disabled.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Confirm button of the forms: centered text that is dimmed while the button is disabled.
 */
public class ESConfirmButton extends AppCompatTextView {

    public ESConfirmButton(Context context) {
        this(context, null);
    }

    public ESConfirmButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ESConfirmButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Alpha is reset on each call, so a button that is enabled again returns to full opacity.
        setAlpha(enabled ? 1.0f : 0.6f);
    }
}
