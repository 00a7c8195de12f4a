/*
 * Restyles itself on every state change. The constructor, setSelected and setEnabled each call
 * applyState, which builds a new rounded background and text colour from the current state.
 * applyState is package-visible and is also used by AIWeekDayWidget.
 */
package com.weldemex.aiassistant.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.weldemex.aiassistant.R;

/**
 * A weekday choice (tag "1" Monday .. "7" Sunday) whose look follows its state: selected, free or
 * not offered (disabled).
 */
public class WeekDayTextView extends AppCompatTextView {

    public WeekDayTextView(Context context) {
        this(context, null);
    }

    public WeekDayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Styling at construction means a view that is never toggled still shows the free colours.
        applyState(this);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        applyState(this);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyState(this);
    }

    /**
     * Colours a weekday view for its state.
     */
    static void applyState(TextView view) {
        int fill;
        int text;
        // Disabled is checked first, so a day that is disabled but still selected shows the
        // disabled colours.
        if (!view.isEnabled()) {
            fill = R.color.ai_weekday_disabled_bg;
            text = R.color.ai_weekday_disabled_text;
        } else if (view.isSelected()) {
            fill = R.color.ai_weekday_selected_bg;
            text = android.R.color.white;
        } else {
            fill = R.color.ai_weekday_normal_bg;
            text = R.color.ai_weekday_normal_text;
        }
        // Each call makes a new drawable, so no two views share one mutable background.
        GradientDrawable background = new GradientDrawable();
        // 8 dp in pixels; for example, density 3 gives a 24 px radius.
        background.setCornerRadius(8 * view.getResources().getDisplayMetrics().density);
        background.setColor(view.getResources().getColor(fill));
        view.setBackground(background);
        view.setTextColor(view.getResources().getColor(text));
    }
}
