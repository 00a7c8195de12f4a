/*
 * A process-wide singleton links one WebView page to a PlayerEventListener. init enables
 * JavaScript and registers the object as PlayerBridge, and addJsAction maps action names to Action
 * classes. postMessage is called by the page on a WebView background thread; it parses the JSON
 * and posts a new instance of the matching class to the main thread. destroy unregisters the
 * interface and drops its references, so init must run again before messages are handled.
 */
package com.weldemex.cloud.player.js;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.cloud.player.listener.PlayerEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries the messages of the PPT/document viewer page to the player. The page posts JSON such as
 * {"action": "pagechanged", "data": {...}} to window.PlayerBridge.postMessage; the action registered
 * under that name handles the data on the main thread.
 */
public class JsBridge {
    public static final String INTERFACE_NAME = "PlayerBridge";
    /**
     * volatile so that the double-checked lock in getInstance never hands out a partly built
     * object.
     */
    public static volatile JsBridge sInstance;

    public Context context;
    public WebView webView;
    public PlayerEventListener eventListener;
    public Map<String, Class<? extends Action>> actions = new HashMap<>();
    public Handler handler = new Handler(Looper.getMainLooper());

    /** What the bridge runs for one action name of the page. */
    public interface Action {
        void run(JsonObject data, PlayerEventListener listener);
    }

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

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public JsBridge init(Context context, WebView webView, PlayerEventListener eventListener) {
        this.context = context;
        this.webView = webView;
        this.eventListener = eventListener;
        // Clearing here drops the actions of any earlier page, so addJsAction has to be called
        // after init.
        actions.clear();
        webView.getSettings().setJavaScriptEnabled(true);
        // The page can call only methods marked @JavascriptInterface, which here is only
        // postMessage.
        webView.addJavascriptInterface(this, INTERFACE_NAME);
        return this;
    }

    public JsBridge addJsAction(String name, Class<? extends Action> action) {
        actions.put(name, action);
        return this;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        JsonObject json = JsonParser.parseString(message).getAsJsonObject();
        String name = json.has("action") ? json.get("action").getAsString() : "";
        // A missing data field, or one that isn't an object, becomes an empty object, so actions
        // always get a non-null object to query.
        JsonObject data = json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : new JsonObject();
        Class<? extends Action> actionClass = actions.get(name);
        // Messages arriving before init or after destroy find no listener and are dropped, as are
        // unknown action names.
        if (actionClass == null || eventListener == null) {
            return;
        }
        // The listener is copied to a local so the posted task still uses it even if destroy nulls
        // the field before the task runs.
        PlayerEventListener listener = eventListener;
        handler.post(() -> {
            try {
                // Each message builds a new Action through its no-argument constructor, so actions
                // keep no state between messages. A class that can't be built this way throws a
                // RuntimeException on the main thread.
                actionClass.newInstance().run(data, listener);
            } catch (IllegalAccessException | InstantiationException e) {
                throw new RuntimeException(e);
            }
        });
    }

    public void destroy() {
        if (webView != null) {
            webView.removeJavascriptInterface(INTERFACE_NAME);
        }
        actions.clear();
        webView = null;
        context = null;
        eventListener = null;
    }
}
