package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for Android-PickerView's time picker: wheels for the fields setType turns on, within
 * the range date (1900 to 2100 unless set). Submit reports the picked date, kept inside the range.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mPicked;
    private final WheelView[] mWheels = new WheelView[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? (Calendar) options.startDate.clone() : yearStart(1900);
        mEnd = options.endDate != null ? (Calendar) options.endDate.clone() : yearStart(2100);
        mPicked = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clamp();
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                final int field = FIELDS[i];
                mWheels[i] = addWheel();
                mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    // The day is parked on 1 so a shorter month doesn't roll the date over.
                    int day = mPicked.get(Calendar.DAY_OF_MONTH);
                    mPicked.set(Calendar.DAY_OF_MONTH, 1);
                    mPicked.set(field, newVal + (field == Calendar.YEAR ? mStart.get(Calendar.YEAR) : low(field)));
                    if (field != Calendar.DAY_OF_MONTH) {
                        mPicked.set(Calendar.DAY_OF_MONTH, Math.min(day, mPicked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    refresh();
                });
            }
        }
        refresh();
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    private static int low(int field) {
        return field == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private void clamp() {
        if (mPicked.before(mStart)) {
            mPicked.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mPicked.after(mEnd)) {
            mPicked.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    /** Shows each wheel's values for the picked date; the day wheel follows the month's length. */
    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] == null) {
                continue;
            }
            int field = FIELDS[i];
            int from = field == Calendar.YEAR ? mStart.get(Calendar.YEAR) : low(field);
            int to = field == Calendar.YEAR ? mEnd.get(Calendar.YEAR) : mPicked.getActualMaximum(field);
            List<String> labels = new ArrayList<>();
            for (int value = from; value <= to; value++) {
                labels.add(String.valueOf(field == Calendar.MONTH ? value + 1 : value));
            }
            mWheels[i].setItems(labels, mPicked.get(field) - from);
        }
    }

    @Override
    protected void returnData(View submitView) {
        clamp();
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(mPicked.getTime(), submitView);
        }
    }
}
