/*
 * Shows the privacy policy in a WebView with JavaScript on and caching off. It exposes a
 * SettingInterface object so the page can open the app's permission settings. The address comes
 * from initWebviewUrl.
 */
package com.weldemex.zhixiang.core.ui.setting;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityPrivacyBinding;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;

public class PrivacyPolicyActivity extends BaseActivity<ActivityPrivacyBinding, IBasePresenter> {

    @Override
    protected void initView() {
        initToolBar(getResources().getString(R.string.privacy_policy));
        WebSettings webSettings = getBinding().webView.getSettings();
        // LOAD_NO_CACHE makes each visit fetch the page from the network, so policy changes show
        // at once.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Script reaches this bridge as window.SettingInterface; only methods marked
        // @JavascriptInterface can be called from the page.
        getBinding().webView.addJavascriptInterface(new SettingInterface(), "SettingInterface");
        getBinding().webView.loadUrl(initWebviewUrl());
    }

    protected String getCustomUrl() {
        return WeldemexApp.app.host + "/mapi_v2/School/getPrivacyPolicy";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getBinding().webView != null) {
            getBinding().webView.removeAllViews();
            getBinding().webView.destroy();
        }
    }

    /**
     * Subclasses may override this to load another address. Here it is the privacy_policy_url setting.
     */
    protected String initWebviewUrl() {
        return getString(R.string.privacy_policy_url);
    }

    /**
     * Being static, the bridge holds no reference to the activity; WebView calls its methods on a
     * background thread, not the UI thread.
     */
    private static class SettingInterface {

        @JavascriptInterface
        public void gotoAndroidNativeSetting() {
            ActivityUIUtils.launchPermissionSetting();
        }
    }
}
