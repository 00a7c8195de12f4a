/*
 * Text view for short notices: showNoticeText sets the message and makes the view visible. The
 * constructors chain to the three-argument one, passing null attributes and a zero default style.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ESNoticeView extends AppCompatTextView {

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public ESNoticeView(Context context) {
        this(context, null);
    }

    public ESNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ESNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text is set before the view is shown, so the view appears with the new message. An empty
     * string still makes it visible.
     */
    public void showNoticeText(String tips) {
        setText(tips);
        setVisibility(View.VISIBLE);
    }
}
