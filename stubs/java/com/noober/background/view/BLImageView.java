package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for BackgroundLibrary's BLImageView: a plain AppCompatImageView. The bl_* attributes are
 * not read; layouts give it a background the usual way.
 */
public class BLImageView extends AppCompatImageView {

    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
