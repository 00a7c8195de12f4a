/*
 * Shows school information in a WebView loaded from a local HTML5 URL built by the school service.
 * Links open inside the same view, and the back key walks its history before leaving the screen. A
 * debug options dialog is bound to repeated taps on a label.
 */
package com.weldemex.kuozhi.core.ui.setting.about;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.databinding.ActivityAboutSchoolBinding;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.widget.dialog.DebugOptionDialog;
import com.weldemex.kuozhi.core.util.MultiClickForDurationHelper;

public class AboutSchoolActivity extends BaseActivity<ActivityAboutSchoolBinding, IBasePresenter> {

    private ISchoolService mSchoolService;

    public AboutSchoolActivity() {
        // The service is created in the constructor, so loadContent can use it without a null
        // check.
        mSchoolService = new SchoolServiceImpl();
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.about_welcome));
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.getSettings().setDefaultTextEncodingName("UTF-8");
        getBinding().webView.getSettings().setUseWideViewPort(true);
        // Every clicked URL is loaded in the same WebView, and returning true marks the navigation
        // as handled here.
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        getBinding().webView.setOnKeyListener((view, i, keyEvent) -> {
            switch (keyEvent.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    // Only the key-down of Back is consumed, and only while the WebView has
                    // history. Otherwise false lets the activity handle Back normally.
                    if (i == KeyEvent.KEYCODE_BACK && getBinding().webView.canGoBack()) {
                        getBinding().webView.goBack();
                        return true;
                    }
            }
            return false;
        });

        // Three taps within three seconds open the debug options
        MultiClickForDurationHelper helper = new MultiClickForDurationHelper(3, 3000);
        helper.bind(getBinding().tvDebugMode, () -> {
            new DebugOptionDialog().show(getSupportFragmentManager());
        });
    }

    @Override
    protected void loadData() {
        loadContent();
    }

    private void loadContent() {
        // The page address comes from the service for the path "School/getSchoolInfo".
        getBinding().webView.loadUrl(mSchoolService.getLocalHTML5Url("School/getSchoolInfo"));
    }

}
