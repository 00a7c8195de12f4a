package com.gensee.glivesdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A one-line text that keeps scrolling across until closed; the top bar names in it the user's
 * question that is being answered.
 */
public class QaScrollTextView extends TextView {

    public QaScrollTextView(Context context) {
        super(context);
    }

    public QaScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initScrollTextView(WindowManager wm, String text, int color) {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setTextColor(color);
        setText(text);
        setSelected(true);
    }

    public void close() {
        setSelected(false);
        setText("");
    }
}
