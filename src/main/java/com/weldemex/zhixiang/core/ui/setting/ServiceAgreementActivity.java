/*
 * Shows the service agreement in a WebView with JavaScript off. The address is the "url" extra, as
 * set by toActivity. When that extra is absent or empty, it falls back to the host's getUserterms
 * endpoint.
 */
package com.weldemex.zhixiang.core.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityPrivacyBinding;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

public class ServiceAgreementActivity extends BaseActivity<ActivityPrivacyBinding, IBasePresenter> {

    /**
     * Set from the intent in initView and read by initWebviewUrl, so it must be assigned before
     * the page loads.
     */
    private String url;

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        initToolBar(getResources().getString(R.string.service_agreement));
        WebSettings webSettings = getBinding().webView.getSettings();
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        getBinding().webView.loadUrl(initWebviewUrl());
    }

    protected String initWebviewUrl() {
        // TextUtils.isEmpty treats null and "" alike, so a launch without the extra loads
        // WeldemexApp.app.host plus /mapi_v2/School/getUserterms.
        if (!TextUtils.isEmpty(url))
            return url;
        return WeldemexApp.app.host + "/mapi_v2/School/getUserterms";
    }

    public static void toActivity(Context context, String connectUrl) {
        Intent intent = new Intent(context, ServiceAgreementActivity.class);
        intent.putExtra("url", connectUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getBinding().webView != null) {
            getBinding().webView.removeAllViews();
            getBinding().webView.destroy();
        }
    }
}
