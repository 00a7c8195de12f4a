package com.weldemex.zhixiang.core.bean.app.webview.html5;

import java.io.Serializable;

/**
 * Parameters of the page's "open item bank" call.
 */
public class JsItemBankExercise implements Serializable {

    public String exerciseId;
}
