package com.weldemex.zhixiang.core.bean.app.http;

import java.io.Serializable;

/**
 * {"success":true} as answered to an action such as a like.
 */
public class ResultRes implements Serializable {

    public boolean success;
}
