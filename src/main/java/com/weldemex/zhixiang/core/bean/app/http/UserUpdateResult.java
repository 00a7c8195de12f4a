package com.weldemex.zhixiang.core.bean.app.http;

import java.io.Serializable;

/**
 * Reply to a profile update: the changed field and its value, or an error.
 */
public class UserUpdateResult implements Serializable {

    public String field;

    public String value;

    public ErrorResult.Error error;
}
