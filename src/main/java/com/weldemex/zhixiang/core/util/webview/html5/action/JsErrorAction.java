/*
 * Shows a short toast for an error that the page reports, built from the error's message followed
 * by its code.
 */
package com.weldemex.zhixiang.core.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsError;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsMessage;
import com.weldemex.zhixiang.core.util.webview.html5.JsAction;

public class JsErrorAction extends JsAction<JsMessage<JsError>> {

    public static final String ACTION = "kuozhi_h5_error";

    @Override
    protected void handleAction(AppCompatActivity activity, JsMessage<JsError> data) {
        // A message without an error body shows no toast.
        if (data.getData() == null) {
            return;
        }

        // No separator is added, so message "fail" with code 500 shows "fail500".
        ToastUtils.showShort(data.getData().getMessage() + data.getData().getCode());
    }
}
