/*
 * Connects JavaScript in one web view to native action classes registered by name. init binds the
 * activity and web view, installs JsInterface and subscribes to RxBus for HandleResult and JsError
 * objects; a page call goes from JsInterface to dispatch on the UI thread, which creates a fresh
 * action instance and remembers it with the page's callback name. Whatever then arrives on RxBus
 * is sent by sendToPage to that latest action and callback. release, run on init and when the
 * bound activity is destroyed, undoes all of this and clears the registered actions.
 */
package com.weldemex.zhixiang.core.util.webview.html5;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsError;
import com.weldemex.zhixiang.core.util.RxBus;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Lets the H5 pages of a web view call native actions. The page calls
 * window.kuozhi.postMessage(action, message), with message a JSON object {"data":{...},
 * "callback":"fnName"}; the action registered under that name (addJsAction) handles it. What the
 * action posts to RxBus (a HandleResult, or a JsError) goes back to the page by calling
 * fnName(result).
 */
public class JsBridge implements LifecycleObserver {
    /**
     * Name under which the interface object is exposed to the page's JavaScript.
     */
    public static final String JS_INTERFACE_NAME = "kuozhi";
    /**
     * One bridge for the whole app, bound to one activity and web view at a time.
     */
    private static volatile JsBridge sInstance;

    /**
     * Classes rather than instances, so each page call gets a new action object.
     */
    private final Map<String, Class<? extends JsAction>> mActions = new HashMap<>();
    private AppCompatActivity mActivity;
    private WebView mWebView;
    /**
     * The latest call's action and callback name; every result goes to them, even a result that
     * belongs to an earlier call.
     */
    private JsAction mCurrentJsAction;
    private String mCurrentCallback;
    private Subscription mResultSubscription;
    private Subscription mErrorSubscription;

    public static JsBridge getInstance() {
        if (sInstance == null) {
            synchronized (JsBridge.class) {
                if (sInstance == null) {
                    sInstance = new JsBridge();
                }
            }
        }
        return sInstance;
    }

    /**
     * Binds the bridge to this screen's web view; the actions of an earlier screen are dropped.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public JsBridge init(AppCompatActivity activity, WebView webView) {
        // Runs release first, so the previous screen's subscriptions, interface and actions are
        // gone before the new ones are set up.
        release();
        mActivity = activity;
        mWebView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
        // Lets release run when this activity is destroyed.
        activity.getLifecycle().addObserver(this);
        // Any HandleResult or JsError posted on RxBus by any code is delivered on the main thread
        // to the current callback.
        mResultSubscription = RxBus.getInstance().toObservable(HandleResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> sendToPage(result.getData()), Throwable::printStackTrace);
        mErrorSubscription = RxBus.getInstance().toObservable(JsError.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::sendToPage, Throwable::printStackTrace);
        return this;
    }

    /**
     * A second registration under the same name replaces the first; register after init, since
     * init clears the map.
     */
    public JsBridge addJsAction(String name, Class<? extends JsAction> actionClass) {
        mActions.put(name, actionClass);
        return this;
    }

    /**
     * The action that handled the page's latest call, or null.
     */
    public JsAction getCurrentJsAction() {
        return mCurrentJsAction;
    }

    /**
     * A result arriving before any page call, or after release, is dropped.
     */
    private void sendToPage(Object data) {
        if (mCurrentJsAction != null && mWebView != null) {
            mCurrentJsAction.callback(mWebView, mCurrentCallback, data);
        }
    }

    private void dispatch(String action, String message) {
        Class<? extends JsAction> actionClass = mActions.get(action);
        // Unknown names, or calls after release, are only logged.
        if (actionClass == null || mActivity == null) {
            LogUtils.dTag("JsBridge", "no action " + action);
            return;
        }
        try {
            // newInstance needs an accessible no-argument constructor on the action class.
            JsAction jsAction = actionClass.newInstance();
            // Stored before handleAction so results posted while the action runs already reach its
            // callback.
            mCurrentJsAction = jsAction;
            mCurrentCallback = readCallback(message);
            jsAction.handleAction(mActivity, message);
        } catch (Exception e) {
            LogUtils.eTag("JsBridge", e);
            // Only the action instance can report the error; if creating it failed there is
            // nothing to report through.
            if (mCurrentJsAction != null) {
                mCurrentJsAction.handleError(actionClass, mActivity, e);
            }
        }
    }

    /**
     * {"data":{},"callback":"onPay"} gives "onPay"; a missing or null callback, or a message that
     * is not a JSON object, gives null.
     */
    private static String readCallback(String message) {
        try {
            JsonObject json = JsonParser.parseString(message).getAsJsonObject();
            return json.has("callback") && !json.get("callback").isJsonNull() ? json.get("callback").getAsString() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        if (mResultSubscription != null) {
            mResultSubscription.unsubscribe();
            mResultSubscription = null;
        }
        if (mErrorSubscription != null) {
            mErrorSubscription.unsubscribe();
            mErrorSubscription = null;
        }
        if (mActivity != null) {
            mActivity.getLifecycle().removeObserver(this);
        }
        if (mWebView != null) {
            mWebView.removeJavascriptInterface(JS_INTERFACE_NAME);
        }
        mActions.clear();
        mActivity = null;
        mWebView = null;
        mCurrentJsAction = null;
        mCurrentCallback = null;
    }

    /**
     * An inner class, so each instance reaches the bridge that created it.
     */
    private class JsInterface {
        @JavascriptInterface
        public void postMessage(String action, String message) {
            // Called on the web view's JS thread; the actions touch the UI.
            ViewUtils.runOnUiThread(() -> dispatch(action, message));
        }
    }
}
