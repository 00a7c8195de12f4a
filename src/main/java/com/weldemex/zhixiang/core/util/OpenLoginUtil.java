package com.weldemex.zhixiang.core.util;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.common.NormalCallback;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with a third-party account: turns the platform's authorisation data into the school's
 * bind-login request, saves the returned token and hands the result to the login handler.
 * The caller picks the newer request form (bindingValidation) or the older (bindOpenUser).
 */
public class OpenLoginUtil {
    private final IUserService mUserService = new UserServiceImpl();
    private NormalCallback<UserResult> mLoginHandler;

    public static OpenLoginUtil getUtil(Activity activity, boolean isNewVersion) {
        return new OpenLoginUtil();
    }

    public void setLoginHandler(NormalCallback<UserResult> handler) {
        mLoginHandler = handler;
    }

    /**
     * {id, token, type, nickname, avatar} from the platform's data; type is the school's name for
     * the platform (qq, weibo, weixin).
     */
    public String[] bindByPlatform(String platformName, Map<String, Object> data) {
        String type;
        switch (platformName) {
            case "QQ":
                type = "qq";
                break;
            case "SinaWeibo":
                type = "weibo";
                break;
            default:
                type = "weixin";
                break;
        }
        String id = "QQ".equals(platformName) && data.get("openId") != null
                ? String.valueOf(data.get("openId")) : String.valueOf(data.get("id"));
        Object token = data.get("access_token") != null ? data.get("access_token") : data.get("token");
        Object nickname = data.get("nickname") != null ? data.get("nickname") : data.get("name");
        Object avatar = data.get("figureurl_qq_2") != null ? data.get("figureurl_qq_2")
                : data.get("headimgurl") != null ? data.get("headimgurl") : data.get("avatar_large");
        return new String[]{id, token == null ? "" : token.toString(), type,
                nickname == null ? "" : nickname.toString(), avatar == null ? "" : avatar.toString()};
    }

    /**
     * Newer schools: the platform identity is validated and bound in one request.
     */
    public void bindingValidation(Activity activity, String[] thirdMsg) {
        Map<String, String> params = new HashMap<>();
        params.put("type", thirdMsg[2]);
        params.put("id", thirdMsg[0]);
        params.put("access_token", thirdMsg[1]);
        params.put("nickname", thirdMsg[3]);
        params.put("avatar", thirdMsg[4]);
        login(params);
    }

    /**
     * Older schools: the open user is bound by id and token.
     */
    public void bindOpenUser(Activity activity, String[] thirdMsg) {
        Map<String, String> params = new HashMap<>();
        params.put("type", thirdMsg[2]);
        params.put("id", thirdMsg[0]);
        params.put("token", thirdMsg[1]);
        params.put("name", thirdMsg[3]);
        params.put("avatar", thirdMsg[4]);
        login(params);
    }

    private void login(Map<String, String> params) {
        mUserService.loginWithThirdParty(params).subscribe(new SimpleSubscriber<UserResult>() {
            @Override
            public void onSuccess(UserResult userResult) {
                if (userResult == null || userResult.user == null) {
                    ToastUtils.showShort("登录失败");
                    return;
                }
                WeldemexApp.app.saveToken(userResult);
                if (mLoginHandler != null) {
                    mLoginHandler.success(userResult);
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                ToastUtils.showShort(error.message);
            }
        });
    }
}
