package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Stand-in for BackgroundLibrary's BLRadioButton: a plain AppCompatRadioButton. The bl_* attributes are
 * not read; layouts give it a background the usual way.
 */
public class BLRadioButton extends AppCompatRadioButton {

    public BLRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
