/*
 * Text view that handles no touches itself: onTouchEvent always returns false, so events it
 * receives are passed back up to its parent rather than consumed.
 */
package com.weldemex.zhixiang.core.ui.setting.widget;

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
        // Skipping super also skips the view's own press and click handling, so a click listener
        // set on it is never fired by touch.
        return false;
    }
}
