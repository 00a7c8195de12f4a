/*
 * Wraps lesson HTML from the fragment arguments in a small page with a viewport and image-fitting
 * styles, then loads it into the bound web view. Arguments are read first. initView fetches and
 * configures the web view, and loadData uses that view, so it must run after initView. The web
 * view is destroyed when the fragment's view goes away.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.text;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import com.weldemex.zhixiang.core.databinding.TextFragmentLayoutBinding;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;

/**
 * A text lesson: its HTML content (argument "content") shown in a web view, images fitted to the
 * width. Subclasses may load a page instead (a document lesson loads its URL).
 */
public class TextLessonFragment extends BaseFragment<TextFragmentLayoutBinding, IBasePresenter> {

    public static final String CONTENT = "content";

    protected String mContent;
    protected WebView mLessonWebview;

    @Override
    protected void initArgumentsData() {
        Bundle args = getArguments();
        // If there are no arguments, mContent stays null, and loadData then renders an empty body.
        mContent = args == null ? null : args.getString(CONTENT);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mLessonWebview = getBinding().lessonWebview;
        initWebViewSetting(mLessonWebview);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebViewSetting(WebView lessonWebview) {
        WebSettings settings = lessonWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    public void loadData() {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style></head><body>"
                + (mContent == null ? "" : mContent) + "</body></html>";
        // The app host is used as the base URL, so relative image and link paths in the content
        // resolve against the server. No history URL is recorded.
        mLessonWebview.loadDataWithBaseURL(WeldemexApp.app.host, html, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before super tears down the view hierarchy. The null check
        // covers a view that was never initialised.
        if (mLessonWebview != null) {
            mLessonWebview.destroy();
        }
        super.onDestroyView();
    }
}
