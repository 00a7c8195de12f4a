/*
 * Hosts an HTML5 page whose JavaScript can call named native actions through the shared JsBridge
 * singleton. init binds the bridge to this activity and its WebView, registers each action name
 * with its handler class, and loads the URL from the intent. Replies come back two ways: bus
 * messages handled in onReceiveMessage change the title, reload the page or show a toast, and
 * activity results from the camera or photo picker are passed to whichever bridge action is
 * current. When destroyed, the WebView is emptied and released, and the task-finish state is
 * cleared.
 */
package com.weldemex.zhixiang.core.ui.app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsTitle;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.databinding.ActivityHtml5webviewActivityBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.v2.TaskFinishHolder;
import com.weldemex.zhixiang.core.util.webview.html5.JsBridge;
import com.weldemex.zhixiang.core.util.webview.html5.action.JsCall;
import com.weldemex.zhixiang.core.util.webview.html5.action.JsClose;
import com.weldemex.zhixiang.core.util.webview.html5.action.JsDeviceInfo;
import com.weldemex.zhixiang.core.util.webview.html5.action.JsErrorAction;
import com.weldemex.zhixiang.core.util.webview.html5.action.JsLearnTaskAction;
import com.weldemex.zhixiang.core.util.webview.html5.action.JsLinkClassroom;
import com.weldemex.zhixiang.core.util.webview.html5.action.JsLinkCourseAction;
import com.weldemex.zhixiang.core.util.webview.html5.action.JsLinkItemBankExerciseAction;
import com.weldemex.zhixiang.core.util.webview.html5.action.JsLinkItemBankExerciseTaskAction;
import com.weldemex.zhixiang.core.util.webview.html5.action.JsLoginUserAction;
import com.weldemex.zhixiang.core.util.webview.html5.action.JsMediaAction;
import com.weldemex.zhixiang.core.util.webview.html5.action.JsSelectPhoto;
import com.weldemex.zhixiang.core.util.webview.html5.action.JsTakePhoto;
import com.weldemex.zhixiang.core.util.webview.html5.action.JsTitleAction;

import java.io.File;
import java.util.List;

public class HTML5WebViewActivity extends BaseActivity<ActivityHtml5webviewActivityBinding, IBasePresenter> {
    private static final String TAG = "HTML5WebViewActivity";
    public static final String KEY_URL = "url";

    private String mUrl;
    /**
     * Holds the camera output file; it must be set through setCameraFile before the take-photo
     * result arrives, because onActivityResult reads only this field.
     */
    private File mCameraFile;

    public static void toActivity(Context context, String url) {
        Intent intent = new Intent(context, HTML5WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("");
        init();
    }

    private void init() {
        mUrl = getIntent().getStringExtra(KEY_URL);
        LogUtils.dTag(TAG, "url: " + mUrl);
        // Each string is the action name a page script uses to reach the paired handler class; the
        // bridge is a singleton, so this call ties it to this activity and WebView.
        JsBridge.getInstance().init(this, getBinding().webView)
                .addJsAction("kuozhi_device_info", JsDeviceInfo.class)
                .addJsAction("kuozhi_login_user", JsLoginUserAction.class)
                .addJsAction("kuozhi_call", JsCall.class)
                .addJsAction("kuozhi_close", JsClose.class)
                .addJsAction("kuozhi_native_header", JsTitleAction.class)
                .addJsAction("kuozhi_h5_error", JsErrorAction.class)
                .addJsAction("kuozhi_learn_task", JsLearnTaskAction.class)
                .addJsAction("kuozhi_take_photo", JsTakePhoto.class)
                .addJsAction("kuozhi_select_photo", JsSelectPhoto.class)
                .addJsAction("kuozhi_course", JsLinkCourseAction.class)
                .addJsAction("kuozhi_classroom", JsLinkClassroom.class)
                .addJsAction("kuozhi_itembank", JsLinkItemBankExerciseAction.class)
                .addJsAction("kuozhi_itembank_task", JsLinkItemBankExerciseTaskAction.class);
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                LogUtils.dTag(TAG, "url: " + webResourceRequest.getUrl().toString());
                // Only logs the target; returning false lets the WebView load every link itself,
                // inside this same view.
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // The progress indicator starts with each page load and completes in
                // onPageFinished.
                getBinding().indicator.start();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                getBinding().indicator.complete();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Delegates to the platform default for certificate errors, and that default
                // cancels the load.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        // Loads only after the bridge and client are installed, so the first page already gets
        // them.
        getBinding().webView.loadUrl(mUrl);
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        // Type 48 shows the toolbar and applies the title sent by the page; an empty title keeps
        // the current one.
        if (messageEvent.getType() == 48
                && messageEvent.getMessageBody() instanceof JsTitle) {
            getSupportActionBar().show();
            JsTitle jsTitle = (JsTitle) messageEvent.getMessageBody();
            if (!TextUtils.isEmpty(jsTitle.title)) {
                setTitle(jsTitle.title);
            }
        } else if (messageEvent.getType() == 49) {
            // Type 49 reloads the current page; the logged mUrl is the first URL loaded, which may
            // differ from the page shown.
            LogUtils.i("H5_RELOAD: " + mUrl);
            getBinding().webView.reload();
        } else if (messageEvent.getType() == 52) {
            // Type 52 reads its body as a TaskLearnControl and shows its deny reason as a long
            // toast.
            TaskLearnControl taskLearnControl = (TaskLearnControl) messageEvent.getMessageBody();
            ToastUtils.showLong(taskLearnControl.formatDenyReason());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the page gets no image in those cases.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A camera result sends the file stored earlier in mCameraFile; a picker result sends the
        // first path in the "select_result" list.
        if (requestCode == JsTakePhoto.REQUEST_CODE) {
            // 拍照
            sendImage2Js(mCameraFile);
        } else if (requestCode == JsSelectPhoto.REQUEST_CODE) {
            // 图片选择
            List<String> select = data.getStringArrayListExtra("select_result");
            // Only the first selected path is used; an empty list shows a toast saying the image
            // does not exist.
            if (select.size() > 0) {
                File file = new File(select.get(0));
                sendImage2Js(file);
            } else {
                showToast("图片不存在");
            }
        }
    }

    /**
     * Called before the camera starts, so onActivityResult can find the file it wrote.
     */
    public void setCameraFile(File file) {
        this.mCameraFile = file;
    }

    private void sendImage2Js(File file) {
        // The image goes only to the bridge's current action, and only when that action handles
        // media; otherwise it is dropped.
        if (JsBridge.getInstance().getCurrentJsAction() instanceof JsMediaAction) {
            ((JsMediaAction) JsBridge.getInstance().getCurrentJsAction()).sendImage(file);
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back through page history first and leaves the activity only when there is none.
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // Resumes the WebView before the activity; onPause pauses it first in the same way.
        getBinding().webView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        getBinding().webView.onPause();
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        if (getBinding().webView != null) {
            getBinding().webView.setWebViewClient(null);
            getBinding().webView.setWebChromeClient(null);
            // Removes both clients so no callback reaches this activity any more, loads an empty
            // page, then clears history and cache, including disk files, before destroying the
            // view.
            getBinding().webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            getBinding().webView.clearHistory();
            getBinding().webView.clearCache(true);
            getBinding().webView.destroy();
        }
        super.onDestroy();
        // Cleared after super.onDestroy, so the shared task-finish state does not outlive this
        // page.
        TaskFinishHolder.clear();
    }
}
