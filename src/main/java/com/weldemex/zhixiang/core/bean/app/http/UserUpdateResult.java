package com.weldemex.zhixiang.core.bean.app.http;

import com.weldemex.zhixiang.core.bean.user.User;

/**
 * Reply to a profile update: the user as it now is (the Me tab reads it as a User from event 76),
 * the changed field and its value, or an error.
 */
public class UserUpdateResult extends User {

    public String field;

    public String value;

    public ErrorResult.Error error;
}
