/*
 * WebView subclass that adds no behavior: each of its four constructors forwards its arguments
 * unchanged to the matching WebView constructor, so layouts can refer to it by its own name.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PolicyWebView extends WebView {

    public PolicyWebView(Context context) {
        super(context);
    }

    public PolicyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolicyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolicyWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
