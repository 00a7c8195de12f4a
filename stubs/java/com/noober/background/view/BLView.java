package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for BackgroundLibrary's BLView: a plain View. The bl_* attributes are
 * not read; layouts give it a background the usual way.
 */
public class BLView extends View {

    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
