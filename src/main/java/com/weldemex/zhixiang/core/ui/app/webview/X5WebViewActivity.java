/*
 * Opens a remote URL in the X5 (com.tencent.smtt) WebView and keeps the screen on while the page
 * is shown. The URL comes from the "web_url" extra, and an optional title from the "title" extra.
 * initView sets file access, storage, script and layout options before it loads the page. The back
 * key steps through page history, and the activity lifecycle is forwarded to the WebView.
 */
package com.weldemex.zhixiang.core.ui.app.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.blankj.utilcode.util.ColorUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityX5WebBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebViewActivity extends BaseActivity<ActivityX5WebBinding, IBasePresenter> {
    private static final String TITLE = "title";

    /**
     * This overload sets no title extra, so initView receives null for the toolbar title.
     */
    public static void toActivity(Context context, String url) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    public static void toActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on only while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initView() {
        super.initView();
        String webUrl = getIntent().getStringExtra("web_url");
        String title = getIntent().getStringExtra(TITLE);
        // The title may be null when launched through the one-argument overload.
        initToolBar(title, true, ColorUtils.getColor(R.color.font_333333));

        WebSettings webSettings = getBinding().webview.getSettings();
        // Pages opened from file URLs may not read other files or other origins, while DOM storage
        // stays on for web apps that need it.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持页面的 viewport 设置
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置默认编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // LOAD_DEFAULT uses cached pages when their HTTP headers allow it and fetches from the
        // network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        getBinding().webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Both overrides only call super, so links and certificate errors get the
                // library's default handling.
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        getBinding().webview.loadUrl(webUrl);
    }

    @Override
    public void onBackPressed() {
        // Returns after going back, so the activity closes only when no history is left.
        if (getBinding().webview.canGoBack()) {
            getBinding().webview.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // The WebView is resumed before the activity and paused before it in onPause.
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
        // Destroys the WebView before the activity finishes its own teardown.
        getBinding().webview.destroy();
        super.onDestroy();
    }
}
