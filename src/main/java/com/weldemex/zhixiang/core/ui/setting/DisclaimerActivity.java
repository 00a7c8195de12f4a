/*
 * Shows the disclaimer page in a WebView. Callers go through launch, which stores the address in
 * the "url" extra; initView reads that extra back and loads it under the disclaimer_agreement
 * title.
 */
package com.weldemex.zhixiang.core.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityPrivacyBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

public class DisclaimerActivity extends BaseActivity<ActivityPrivacyBinding, IBasePresenter> {
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, DisclaimerActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        final String url = getIntent().getStringExtra("url");
        initToolBar(getResources().getString(R.string.disclaimer_agreement));
        WebSettings webSettings = getBinding().webView.getSettings();
        // The page runs with JavaScript off, and pages loaded from file URLs cannot read other
        // files or origins, so it renders as static content.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        getBinding().webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and both run after super.onDestroy when the
        // screen closes.
        getBinding().webView.removeAllViews();
        getBinding().webView.destroy();
    }
}
