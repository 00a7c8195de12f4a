/*
 * Fulfils the token and user-info storage contract by passing each call straight to ApiTokenUtils,
 * which keeps everything in the private "token" preferences file. getTokenExpire and both
 * user-info methods take no Context because the helper finds one on its own.
 */
package com.weldemex.zhixiang.core.module.user.dao.file;

import android.content.Context;

import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;

public class UserSharedPrefImpl implements IUserSharedPref {

    @Override
    public void saveToken(Context context, UserResult userResult) {
        ApiTokenUtils.saveToken(context, userResult);
    }

    @Override
    public String getToken(Context context) {
        return ApiTokenUtils.getToken(context);
    }

    @Override
    public String getTokenExpire() {
        return ApiTokenUtils.getTokenExpire();
    }

    @Override
    public void removeToken(Context context) {
        ApiTokenUtils.removeToken(context);
    }

    @Override
    public User getUserInfo() {
        return ApiTokenUtils.getUserInfo();
    }

    @Override
    public void saveUserInfo(User user) {
        ApiTokenUtils.saveUserInfo(user);
    }

}
