package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text field of the publish forms. It keeps the clear icon of ESClearEditText and its text stays
 * fully readable (no password masking).
 */
public class CleanEyeEditTextView extends ESClearEditText {

    public CleanEyeEditTextView(Context context) {
        super(context);
    }

    public CleanEyeEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanEyeEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
