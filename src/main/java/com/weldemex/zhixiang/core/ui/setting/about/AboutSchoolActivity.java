/*
 * Shows the about-school page in an X5 WebView loaded from a URL built by the school service.
 * Links open inside the same view, and the back key steps through the page history first. Repeated
 * clicks on tvDebugMode, handled by a helper, open a debug options dialog.
 */
package com.weldemex.zhixiang.core.ui.setting.about;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityAboutSchoolBinding;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.DebugOptionDialog;
import com.weldemex.zhixiang.core.util.MultiClickForDurationHelper;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AboutSchoolActivity extends BaseActivity<ActivityAboutSchoolBinding, IBasePresenter> {
    private final ISchoolService mSchoolService = new SchoolServiceImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creates one WebView and destroys it at once, before the base onCreate runs.
        WebView initWebView = new WebView(this);
        initWebView.destroy();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.about_welcome));

        // Remote debugging of page contents is enabled only when the installed app is flagged
        // debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        getBinding().webView.getSettings().setJavaScriptEnabled(true); // 设置可以使用js
        getBinding().webView.getSettings().setDefaultTextEncodingName("UTF-8");
        getBinding().webView.getSettings().setUseWideViewPort(true);
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same view, and returning true keeps any other handler
                // from opening it.
                view.loadUrl(url);
                return true;
            }
        });

        getBinding().webView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Only the key-down of back is handled, and only while the page has history;
                // otherwise false lets the activity handle back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && getBinding().webView.canGoBack()) {
                    getBinding().webView.goBack();
                    return true;
                }
            }
            return false;
        });

        MultiClickForDurationHelper multiClickForDurationHelper = new MultiClickForDurationHelper(3, 3000);
        // The helper is created with 3 and 3000 and bound to tvDebugMode, and its callback opens
        // DebugOptionDialog.
        multiClickForDurationHelper.bind(getBinding().tvDebugMode, () -> {
            new DebugOptionDialog()
                    .show(getSupportFragmentManager());
        });

    }

    @Override
    protected void loadData() {
        loadContent();
    }

    private void loadContent() {
        // The school service turns the page path School/getSchoolInfo into the full URL that is
        // loaded.
        getBinding().webView.loadUrl(mSchoolService.getLocalHTML5Url("School/getSchoolInfo"));
    }

}
