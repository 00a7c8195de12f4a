package com.weldemex.zhixiang.core.bean.app.webview.html5;

import java.io.Serializable;

/**
 * Parameters of the page's "set title" call.
 */
public class JsTitle implements Serializable {

    public String title;
}
