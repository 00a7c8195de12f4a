/*
 * Finishes the host activity when the page sends this action; the payload is ignored.
 */
package com.weldemex.zhixiang.core.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.zhixiang.core.util.webview.html5.JsAction;

public class JsClose extends JsAction {

    public static final String ACTION = "kuozhi_close";

    public JsClose() {
    }

    @Override
    protected void handleAction(AppCompatActivity activity, String data) {
        activity.finish();
    }
}
