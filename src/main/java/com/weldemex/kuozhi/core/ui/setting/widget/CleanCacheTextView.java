/*
 * TextView whose `onTouchEvent` always returns false, so it never consumes touches and they pass
 * to its parent's handling.
 */
package com.weldemex.kuozhi.core.ui.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class CleanCacheTextView extends AppCompatTextView {

    public CleanCacheTextView(Context context) {
        super(context);
    }

    public CleanCacheTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanCacheTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false also skips the TextView's own click and long-press handling for touches.
        return false;
    }
}
