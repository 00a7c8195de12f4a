/*
 * Shows the service agreement in a WebView built from the same layout binding as the privacy page.
 * The address comes from the optional "url" intent extra, and the server's user-terms endpoint is
 * used when the extra is missing. toActivity is the helper that starts it with that extra.
 */
package com.weldemex.kuozhi.core.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.databinding.ActivityPrivacyBinding;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

public class ServiceAgreementActivity extends BaseActivity<ActivityPrivacyBinding, IBasePresenter> {


    /**
     * Read from the intent in initView and must be set before initWebviewUrl runs.
     */
    private String url;

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        initToolBar(getResources().getString(R.string.service_agreement));
        WebSettings webSettings = getBinding().webView.getSettings();

        // JavaScript is off here as on the privacy page, so pages that depend on scripts will not
        // run.
        webSettings.setJavaScriptEnabled(false);

        webSettings.setDefaultTextEncodingName("utf-8");

        getBinding().webView.loadUrl(initWebviewUrl());
    }

    protected String initWebviewUrl() {
        // TextUtils.isEmpty treats a null and an empty extra the same, so both fall back to the
        // default address.
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return WeldemexApp.app.host + "/mapi_v2/School/getUserterms";
    }

    /**
     * A null url is allowed and loads the default terms page.
     */
    public static void toActivity(Context context, String url) {
        Intent intent = new Intent(context, ServiceAgreementActivity.class);
        intent.putExtra("url", url);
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
