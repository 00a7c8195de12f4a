/*
 * Ties the text color to the enabled state: white when enabled and the color_C0C0C2 resource when
 * disabled.
 */
package com.weldemex.aiassistant.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ColorUtils;
import com.weldemex.aiassistant.R;

public class ScheduleCreateTextView extends AppCompatTextView {
    public ScheduleCreateTextView(Context context) {
        super(context);
        init();
    }

    public ScheduleCreateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScheduleCreateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every call re-applies the color, so a color set elsewhere is overwritten on the next
     * setEnabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setTextColor(ColorUtils.getColor(enabled ? android.R.color.white : R.color.color_C0C0C2));
    }

    /**
     * Sets the color for the enabled state the view has after construction; later changes go
     * through setEnabled.
     */
    private void init() {
        setTextColor(ColorUtils.getColor(isEnabled() ? android.R.color.white : R.color.color_C0C0C2));
    }
}
