/*
 * Base class for native handlers that JavaScript calls into. The string overload parses raw JSON
 * into the subclass's type T and passes it to the typed overload, which subclasses override to do
 * the work. callback sends a result back to the page by calling a named JavaScript function with
 * the data as JSON. handleError turns some known exceptions into a JsError with a code and message
 * and posts it on RxBus for other parts of the app to pick up.
 */
package com.weldemex.zhixiang.core.util.webview.html5;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsError;
import com.weldemex.zhixiang.core.util.RxBus;
import com.weldemex.zhixiang.core.util.webview.html5.exception.NotLoginException;
import com.weldemex.zhixiang.core.util.webview.html5.exception.PhotoParamsErrorException;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 用于处理js调用原生方法
 */
public abstract class JsAction<T> {

    /**
     * Does nothing by default; a subclass overrides it to act on the parsed data.
     */
    protected void handleAction(AppCompatActivity activity, T data) {
    }

    /**
     * Empty data or JSON that fails to parse returns without calling the typed handler.
     */
    protected void handleAction(AppCompatActivity activity, String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        T dataObj = null;
        try {
            // Reads T from the direct generic superclass, so a subclass must fix T itself (extends
            // JsAction<Foo>). Otherwise the cast throws, and the typed handler is not called.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // Parsing against the reflected Type rather than a Class lets T be a generic type such
            // as a list.
            dataObj = GsonUtils.fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        handleAction(activity, dataObj);
    }

    public void callback(WebView webView, String callback, Object data) {
        // WebView calls must run on the UI thread, so the script is posted there whatever thread
        // callback is called from.
        ViewUtils.runOnUiThread(() -> {
            try {
                // Nothing is sent when data is null or the callback name is null or empty.
                if (data != null && callback != null && !"".equals(callback)) {
                    String message = new Gson().toJson(data);
                    Log.d("JsBridge", "callMessage: " + message);
                    // For callback "onResult" and data {"ok":true} this builds
                    // javascript:onResult({"ok":true}).
                    String call = String.format("javascript:%s(%s)", callback, message);
                    // evaluateJavascript exists only from KitKat (API 19), so older devices run
                    // the script through loadUrl.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        webView.loadUrl(call);
                    } else {
                        // The null result callback means any value the script returns is ignored.
                        webView.evaluateJavascript(call, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    protected <T> void handleError(Class<T> clazz, Context context, Exception e) {
        JsError jsError = new JsError();
        // The cause is checked here, not the exception itself, and this branch comes first, so a
        // wrapped NumberFormatException is reported as 11002 whatever the outer type. Exceptions
        // matching no branch post nothing.
        if (e.getCause() instanceof NumberFormatException) {
            jsError.setCode("11002");
            jsError.setMessage("参数错误");
            RxBus.getInstance().post(jsError);
        } else if (e instanceof PhotoParamsErrorException) {
            jsError.setCode("11001");
            jsError.setMessage("width或height 不能小于 100");
            RxBus.getInstance().post(jsError);
        } else if (e instanceof NotLoginException) {
            jsError.setCode("10001");
            jsError.setMessage("用户未登录");
            RxBus.getInstance().post(jsError);
        }
    }
}
