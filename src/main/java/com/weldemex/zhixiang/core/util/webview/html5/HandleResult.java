/*
 * Mutable holder for one untyped result, set through the constructor or setter and possibly null.
 */
package com.weldemex.zhixiang.core.util.webview.html5;

public class HandleResult {

    private Object mData;
    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }

    public HandleResult(Object data) {
        mData = data;
    }

    public HandleResult() {
    }
}
