package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * In-page loading area: a spinner centred in the space the view takes. Pages hide it once their
 * content arrives.
 */
public class InnerLoadView extends FrameLayout {

    public InnerLoadView(Context context) {
        this(context, null);
    }

    public InnerLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InnerLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
