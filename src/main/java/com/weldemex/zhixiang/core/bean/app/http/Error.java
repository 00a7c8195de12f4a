package com.weldemex.zhixiang.core.bean.app.http;

import java.io.Serializable;

/**
 * The error object some user replies carry instead of their data, e.g. a failed sign-in:
 * {"error":{"code":"...","message":"..."}}.
 */
public class Error implements Serializable {

    public String code;

    public String message;
}
