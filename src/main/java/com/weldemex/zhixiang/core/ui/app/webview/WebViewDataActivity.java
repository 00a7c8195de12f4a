/*
 * Shows a piece of HTML passed in by the caller in one of two modes, chosen by an intent extra. In
 * WEB_VIEW mode the HTML is rendered by the X5 (com.tencent.smtt) WebView, and page titles fill in
 * when no title was given. In RICH_TEXT mode the WebView is hidden and the HTML is turned into
 * styled text in a TextView, with custom image and tag handlers. In that mode empty content shows
 * an empty-state layout instead. initView reads the extras, sets up the chosen mode and then calls
 * loadContent.
 */
package com.weldemex.zhixiang.core.ui.app.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.databinding.ActivityAboutSchoolBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.webview.html.EduImageGetterHandler;
import com.weldemex.zhixiang.core.util.webview.html.EduTagHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewDataActivity extends BaseActivity<ActivityAboutSchoolBinding, IBasePresenter> {

    /**
     * Mode values for the TYPE extra; any value other than WEB_VIEW is treated as rich text.
     */
    public static final int WEB_VIEW = 1;
    public static final int RICH_TEXT = 2;

    public static final String CONTENT = "content";
    public static final String TYPE = "type";

    private String mTitle;
    private String mContent;
    private int mType;

    /**
     * Takes no Context and starts from whichever activity is on top, so a top activity must exist
     * when it is called.
     */
    public static void launch(String content, String title, int type) {
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT, content);
        bundle.putString("title", title);
        bundle.putInt(TYPE, type);
        Context mContext = ActivityUtils.getTopActivity();
        Intent intent = new Intent(mContext, WebViewDataActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        mTitle = getIntent().getStringExtra("title");
        mContent = getIntent().getStringExtra(CONTENT);
        if (mContent != null) {
            // Rewrites every exact match of one fixed phrase to another fixed phrase; a null
            // content is skipped.
            mContent = mContent.replaceAll("EduSoho网络课堂", "示例网校");
        }
        // A missing TYPE extra falls back to WEB_VIEW mode.
        mType = getIntent().getIntExtra(TYPE, WEB_VIEW);

        WebSettings webSettings = getBinding().webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        initToolBar(mTitle, true);

        // Only WEB_VIEW mode installs the chrome and view clients; rich text mode swaps which view
        // is visible.
        if (mType == WEB_VIEW) {
            initWebViewConfig();
        } else {
            getBinding().webView.setVisibility(View.GONE);
            getBinding().tvRichText.setVisibility(View.VISIBLE);
        }
        loadContent();
    }

    private void initWebViewConfig() {
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when the launcher gave no title, either null or
                // empty.
                if (TextUtils.isEmpty(mTitle)) {
                    setTitle(title);
                }
            }
        });
        getBinding().webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                // Loads every clicked link in this same WebView and returns true, so nothing opens
                // outside the app.
                webView.loadUrl(url);
                return true;
            }
        });
    }

    private void loadContent() {
        if (mType == WEB_VIEW) {
            // A null base URL means relative links and images in the content have no origin to
            // resolve against.
            getBinding().webView.loadDataWithBaseURL(null, mContent, "text/html", "utf-8", null);
        } else {
            // Null or empty content hides the text view and shows the empty layout; otherwise the
            // HTML is rendered, and images are fetched through EduImageGetterHandler into
            // tvRichText.
            if (StringUtils.isEmpty(mContent)) {
                getBinding().tvRichText.setVisibility(View.GONE);
                getBinding().layoutEmpty.llEmpty.setVisibility(View.VISIBLE);
            } else {
                getBinding().tvRichText.setText(Html.fromHtml(mContent, new EduImageGetterHandler(this, getBinding().tvRichText), new EduTagHandler()));
                getBinding().layoutEmpty.llEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back in WebView history when it can, otherwise finishes directly; in rich text mode
        // nothing is loaded, so this normally just finishes.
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
        // Unlike the other lifecycle hooks here, super runs first, and the WebView is cleaned up
        // and destroyed afterwards.
        super.onDestroy();
        if (getBinding().webView != null) {
            getBinding().webView.removeAllViews();
            getBinding().webView.clearCache(true);
            getBinding().webView.clearHistory();
            getBinding().webView.clearFormData();
            getBinding().webView.destroy();
        }
    }

}
