/*
 * Forwards the header settings sent by the page to native code by posting them on the default
 * EventBus.
 */
package com.weldemex.zhixiang.core.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.zhixiang.core.bean.app.webview.html5.JsMessage;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsTitle;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.util.webview.html5.JsAction;

import org.greenrobot.eventbus.EventBus;

public class JsTitleAction extends JsAction<JsMessage<JsTitle>> {

    public static final String ACTION = "kuozhi_native_header";

    @Override
    protected void handleAction(AppCompatActivity activity, JsMessage<JsTitle> jsMsg) {
        // Only the message's data is sent, wrapped in an event tagged with code 48; the JsMessage
        // wrapper itself is dropped.
        MessageEvent<JsTitle> messageEvent = new MessageEvent<>(jsMsg.getData(), 48);
        EventBus.getDefault().post(messageEvent);
    }
}
