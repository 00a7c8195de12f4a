/*
 * Opens the URL passed in the LOAD_URL extra in a WebView with JavaScript, DOM storage and zoom
 * enabled, and shows a progress bar while the page loads. onCreate must run initView before
 * initSetting and getData, because both use the WebView found there. Tapping the back icon or the
 * title finishes the activity. onDestroy stops and destroys the WebView before the base class
 * cleans up.
 */
package com.gensee.glivesdk.glive;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.utils.GenseeLog;

/**
 * 投票WebView
 */
public class WebVoteActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "WebVoteActivity";

    private ImageView gl_ivTitleBack;

    private WebView gl_webView;
    private ProgressBar gl_progress_bar;

    /**
     * The intent extra key under which callers pass the page address.
     */
    public static String LOAD_URL = "LOAD_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gl_activity_web_vote);
        initView();
        initSetting();
        getData();

    }

    private void getData() {
        final Intent intent = getIntent();
        if (null == intent) {
            return;
        }

        String loadUrl = intent.getStringExtra(LOAD_URL);
        GenseeLog.i(TAG, "loadUrl=[" + loadUrl + "]");
        // A missing intent or an empty URL leaves the WebView blank rather than failing.
        if (TextUtils.isEmpty(loadUrl)) {
            return;
        }
        gl_webView.loadUrl(loadUrl);

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        WebSettings settings = gl_webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setSavePassword(false);
        settings.setSaveFormData(true);
        settings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP content. The setting only
            // exists from Lollipop on, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        gl_webView.setWebViewClient(
                new WebViewClient() {

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        GenseeLog.i(TAG, "onReceivedError errorCode = [" + errorCode + "], description = [" + description + "], failingUrl = [" + failingUrl + "]");
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // Only main-frame failures are forwarded to the older overload, which logs
                        // them. Failed sub-resources, such as images, are ignored.
                        if (null != request && request.isForMainFrame()) {
                            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        GenseeLog.i(TAG, "onReceivedSslError handler = [" + handler + "], error = [" + error.getPrimaryError() + "]");
                        // Cancelling rejects the connection, so a page with a certificate error
                        // does not load.
                        handler.cancel();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false lets the WebView load every link itself instead of
                        // handing it to another app.
                        return false;
                    }

                }
        );

        gl_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                GenseeLog.i(TAG, "onProgressChanged newProgress=[" + newProgress + "]");

                // The bar hides only at exactly 100. Any lower value shows it again, so a later
                // navigation brings it back.
                if (newProgress == 100) {
                    gl_progress_bar.setVisibility(View.GONE);
                } else {
                    gl_progress_bar.setVisibility(View.VISIBLE);
                    //设置加载进度
                    gl_progress_bar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Copies the page's JavaScript console output into the SDK log.
                GenseeLog.i(TAG, "onConsoleMessage consoleMessage.message()=[" + consoleMessage.message() + "]," +
                        "consoleMessage.sourceId()=[" + consoleMessage.sourceId() + "]");
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    private void initView() {
        gl_ivTitleBack = findViewById(R.id.gl_ivTitleBack);
        gl_ivTitleBack.setOnClickListener(this);

        findViewById(R.id.gl_tvTitle).setOnClickListener(this);

        gl_webView = findViewById(R.id.gl_webView);
        gl_progress_bar = findViewById(R.id.gl_progress_bar);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gl_ivTitleBack || id == R.id.gl_tvTitle) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        closeWebview();
        super.onDestroy();
    }

    public void closeWebview() {
        if (null != gl_webView) {
            gl_webView.stopLoading();
            // Passing true also deletes cached files on disk, not only the in-memory cache.
            gl_webView.clearCache(true);
            gl_webView.clearHistory();
            // After destroy the WebView must not be used. onDestroy calls this before
            // super.onDestroy.
            gl_webView.destroy();
        }

    }

}
