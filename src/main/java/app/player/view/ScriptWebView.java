/*
 * A WebView that can run JavaScript on the page, using the call that the running Android version
 * supports.
 */
package app.player.view;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import app.contract.PagePlayerView;
import com.weldemex.cloud.player.listener.PlayerEventListener;

public class ScriptWebView extends WebView implements PagePlayerView {

    public Context context;
    public String pendingScript;
    public String url;
    public PlayerEventListener playerListener;

    public ScriptWebView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Before KitKat, evaluateJavascript does not exist, so the script goes through loadUrl and
     * must then be a "javascript:" URL. The result is discarded either way.
     */
    public final void runScript(String script) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            loadUrl(script);
        } else {
            evaluateJavascript(script, null);
        }
    }
}
