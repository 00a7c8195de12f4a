/*
 * Shows the privacy policy from a fixed address in a WebView, with JavaScript turned off and UTF-8
 * as the fallback text encoding. The WebView is taken down in onDestroy to free its resources.
 */
package com.weldemex.kuozhi.core.ui.setting;

import android.webkit.WebSettings;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.databinding.ActivityPrivacyBinding;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

public class PrivacyPolicyActivity extends BaseActivity<ActivityPrivacyBinding, IBasePresenter> {

    private final String KUOZHI_URL = "https://www.policy-site.example/policy/privacy_policy";

    @Override
    protected void initView() {
        initToolBar(getResources().getString(R.string.privacy_policy));
        WebSettings webSettings = getBinding().webView.getSettings();

        webSettings.setJavaScriptEnabled(false);

        // Used only when the page does not state its own charset.
        webSettings.setDefaultTextEncodingName("utf-8");

        getBinding().webView.loadUrl(initWebviewUrl());
    }

    /**
     * Joins the app-wide host with the server path for the privacy-policy endpoint.
     */
    protected String getCustomUrl() {
        return WeldemexApp.app.host + "/mapi_v2/School/getPrivacyPolicy";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getBinding().webView != null) {
            // Child views are removed before destroy() so the WebView is torn down empty.
            getBinding().webView.removeAllViews();
            getBinding().webView.destroy();
        }
    }

    /**
     * Protected, so a subclass can load a different page.
     */
    protected String initWebviewUrl() {
        return KUOZHI_URL;

    }
}
