package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for BackgroundLibrary's BLButton: a plain AppCompatButton. The bl_* attributes are
 * not read; layouts give it a background the usual way.
 */
public class BLButton extends AppCompatButton {

    public BLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
