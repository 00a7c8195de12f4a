/*
 * Loads the "web_url" extra in a Tencent X5 WebView with JavaScript, DOM storage and a wide
 * viewport enabled, and keeps the screen on while it is shown. Back walks page history first, and
 * certificate errors stop loading. Pause, resume and destroy are passed to the view.
 */
package com.weldemex.kuozhi.core.ui.app.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.weldemex.kuozhi.core.databinding.ActivityX5WebBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebViewActivity extends BaseActivity<ActivityX5WebBinding, IBasePresenter> {

    /**
     * The key "web_url" must match the one read in initView.
     */
    public static void toActivity(Context context, String url) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag stays on the window for the activity's lifetime, so the display does not turn
        // off while the page is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("");
        String url = getIntent().getStringExtra("web_url");
        WebSettings webSettings = getBinding().webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A wide viewport together with overview mode fits pages laid out for wider screens to the
        // view width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // LOAD_DEFAULT uses cached content by normal HTTP cache rules.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        getBinding().webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Only defers to the default handling.
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
        // Loading starts after the settings and client are in place, so they apply to the first
        // page.
        getBinding().webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (getBinding().webview.canGoBack()) {
            getBinding().webview.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        getBinding().webview.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        getBinding().webview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed before the activity's own teardown.
        getBinding().webview.destroy();
        super.onDestroy();
    }
}
