package com.weldemex.zhixiang.core.bean.app.webview.html5;

import java.io.Serializable;

/**
 * A call from the page's JS bridge, {"data":{...}}, with the call's parameters in data.
 */
public class JsMessage<T> implements Serializable {

    private T data;

    public T getData() {
        return data;
    }
}
