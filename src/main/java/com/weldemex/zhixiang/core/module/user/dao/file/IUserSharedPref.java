/*
 * Declares how the login token, its expiry and the current user's details are stored in app-local
 * preference files.
 */
package com.weldemex.zhixiang.core.module.user.dao.file;

import android.content.Context;

import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.bean.user.UserResult;

public interface IUserSharedPref {
    void saveToken(Context context, UserResult userResult);

    String getToken(Context context);

    String getTokenExpire();

    void removeToken(Context context);

    void saveUserInfo(User user);

    User getUserInfo();
}
