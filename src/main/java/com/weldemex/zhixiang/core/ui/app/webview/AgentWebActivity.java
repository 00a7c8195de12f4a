/*
 * Opens a web page full-screen inside the AgentWeb library, which supplies its own progress
 * indicator and WebView. The URL and an optional fixed title arrive as intent extras. When no
 * fixed title is given, the page's own title replaces the toolbar title as it loads. The back key
 * and the activity's pause, resume and destroy calls are forwarded to AgentWeb, and these forwards
 * need initView to have built it first.
 */
package com.weldemex.zhixiang.core.ui.app.webview;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.databinding.ActivityAgentWebBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

public class AgentWebActivity extends BaseActivity<ActivityAgentWebBinding, IBasePresenter> {
    private AgentWeb mAgentWeb;
    private String url;
    private String customTitle;
    /**
     * Uses the page title only when no fixed title was passed, so a caller-supplied title is never
     * overwritten; a null page title is ignored.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (StringUtils.isEmpty(customTitle) && title != null) {
                setTitle(title);
            }
        }
    };

    public static void toActivity(Context mContext, String url) {
        // An empty title makes the page title drive the toolbar, through the check in
        // mWebChromeClient.
        toActivity(mContext, url, "");
    }

    public static void toActivity(Context mContext, String url, String title) {
        Intent intent = new Intent(mContext, AgentWebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("customTitle", title);
        mContext.startActivity(intent);
    }

    @Override
    protected void initIntentData(Intent intent) {
        // Reads the activity's own intent, not the parameter, using the same extra keys that
        // toActivity writes.
        url = getIntent().getStringExtra("web_url");
        customTitle = getIntent().getStringExtra("customTitle");
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar(customTitle);
        // The two -1 values are MATCH_PARENT, so the web view fills rlContent; go(url) starts
        // loading at once.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(getBinding().rlContent, new ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the key when it can act on it, such as going back in page history;
        // otherwise the default handling closes the activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Pauses the web content before the activity itself pauses, and onResume and onDestroy
        // keep the same order.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

}
