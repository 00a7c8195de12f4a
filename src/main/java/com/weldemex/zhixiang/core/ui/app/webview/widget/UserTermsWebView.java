/*
 * A plain android.webkit WebView that hands every scroll change to one optional listener, so the
 * holding dialog can react to how far the page has been scrolled. Every constructor chains to the
 * three-argument form, which sets UTF-8 as the default text encoding and installs a default
 * WebViewClient so links load inside the view.
 */
package com.weldemex.zhixiang.core.ui.app.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView of the terms dialog that reports its scrolling, so the dialog can tell when the reader
 * reached the end.
 */
public class UserTermsWebView extends WebView {

    /**
     * Only one listener at a time: setting another replaces it, and null stops the forwarding.
     */
    private OnScrollChangedListener mScrollListener;

    public UserTermsWebView(Context context) {
        this(context, null);
    }

    public UserTermsWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public UserTermsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setDefaultTextEncodingName("utf-8");
        setWebViewClient(new WebViewClient());
    }

    public void setScrollListener(OnScrollChangedListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
