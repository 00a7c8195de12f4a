/*
 * Shows a document lesson by reusing the text lesson web view, loading the content URL with a
 * client type parameter and a NORMAL layout.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.doc;

import com.weldemex.zhixiang.core.ui.study.tasks.text.TextLessonFragment;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class DocumentLessonFragment extends TextLessonFragment {

    @Override
    public void loadData() {
        // The parameter is joined with "&", so mContent must already carry a query string.
        mLessonWebview.loadUrl(mContent + "&client_type=android");
    }

    @Override
    protected void initWebViewSetting(WebView lessonWebview) {
        super.initWebViewSetting(lessonWebview);
        WebSettings settings = lessonWebview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    }
}
