package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Stand-in for BackgroundLibrary's BLRadioGroup: a plain RadioGroup. The bl_* attributes are
 * not read; layouts give it a background the usual way.
 */
public class BLRadioGroup extends RadioGroup {

    public BLRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
