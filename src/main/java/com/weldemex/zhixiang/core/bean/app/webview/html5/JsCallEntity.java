/*
 * Carries the number a page asks to dial, nested one level under data; getData returns null when
 * no data object was sent.
 */
package com.weldemex.zhixiang.core.bean.app.webview.html5;

import java.io.Serializable;

/**
 * Parameters of the page's "phone call" call: {"data":{"number":"..."}}.
 */
public class JsCallEntity implements Serializable {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        private String number;

        public String getNumber() {
            return number;
        }
    }
}
