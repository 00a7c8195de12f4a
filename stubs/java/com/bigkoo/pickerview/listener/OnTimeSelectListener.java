package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's time callback: the picked date, on submit.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
