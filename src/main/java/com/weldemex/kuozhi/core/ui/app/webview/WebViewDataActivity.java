/*
 * Renders an HTML string passed in the CONTENT extra in a JavaScript-enabled WebView, under a
 * toolbar title from the "title" extra. When no title is passed, the page's own title is shown
 * instead. Links open in the same view, and back steps through that history before finishing.
 */
package com.weldemex.kuozhi.core.ui.app.webview;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldemex.kuozhi.core.databinding.ActivityAboutSchoolBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

public class WebViewDataActivity extends BaseActivity<ActivityAboutSchoolBinding, IBasePresenter> {
    public static final String CONTENT = "content";
    /**
     * Read from the "title" extra; empty or missing means page titles set the toolbar.
     */
    private String mTitle;
    private String mContent;

    @Override
    protected void initView() {
        mTitle = getIntent().getStringExtra("title");
        mContent = getIntent().getStringExtra(CONTENT);
        WebSettings webSettings = getBinding().webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        initToolBar(mTitle);
        initWebViewConfig();
        loadContent();
    }

    private void initWebViewConfig() {
        getBinding().webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only defers to the default; no progress is shown.
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(mTitle)) {
                    setTitle(title);
                }

            }
        });

        //在当前 WebView 中打开页面内的链接
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this same view and returns true so the WebView does not also
                // handle it.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void loadContent() {
        // A null base URL means relative links and resources in the content have no host to
        // resolve against.
        getBinding().webView.loadDataWithBaseURL(null, mContent, "text/html", "utf-8", null);
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages opened from links; with no history the screen finishes.
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBinding().webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getBinding().webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears child views, the cache including disk files, history and form data before
        // destroying the view.
        if (getBinding().webView != null) {
            getBinding().webView.removeAllViews();
            getBinding().webView.clearCache(true);
            getBinding().webView.clearHistory();
            getBinding().webView.clearFormData();
            getBinding().webView.destroy();
        }
    }

}
