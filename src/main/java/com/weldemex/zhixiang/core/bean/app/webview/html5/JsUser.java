package com.weldemex.zhixiang.core.bean.app.webview.html5;

import java.io.Serializable;

/**
 * Parameters of the page's "get the signed-in user" call; force 1 asks for a sign-in when nobody
 * is signed in.
 */
public class JsUser implements Serializable {

    public int force;
}
