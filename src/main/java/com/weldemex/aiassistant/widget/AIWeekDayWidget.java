package com.weldemex.aiassistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A weekday of the study plan (tag "1" Monday .. "7" Sunday) that a tap selects or clears.
 */
public class AIWeekDayWidget extends AppCompatTextView {

    public AIWeekDayWidget(Context context) {
        this(context, null);
    }

    public AIWeekDayWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // every day starts selected, as StudyScheduleActivity's WEEK_DAYS
        setSelected(true);
    }

    public void toggleState() {
        setSelected(!isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        WeekDayTextView.applyState(this);
    }
}
