/*
 * Sends the current login token to the page. When the user is not logged in and the page asks for
 * a forced login, the login screen is opened first. The token is posted whether or not it is
 * empty, so the page gets a reply either way.
 */
package com.weldemex.zhixiang.core.util.webview.html5.action;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.zhixiang.core.bean.app.webview.html5.H5User;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsMessage;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsUser;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.util.RxBus;
import com.weldemex.zhixiang.core.util.webview.html5.HandleResult;
import com.weldemex.zhixiang.core.util.webview.html5.JsAction;

public class JsLoginUserAction extends JsAction<JsMessage<JsUser>> {

    public static final String ACTION = "kuozhi_login_user";

    @Override
    protected void handleAction(AppCompatActivity activity, JsMessage<JsUser> data) {
        HandleResult handleResult = new HandleResult();
        H5User user = new H5User();
        user.setToken(WeldemexApp.app.token);
        handleResult.setData(user);
        // force must equal 1; any other value with an empty token just returns the empty token and
        // opens nothing.
        if (TextUtils.isEmpty(WeldemexApp.app.token) && data.getData().force == 1) {
            LoginActivity.startLogin(activity);
        }

        RxBus.getInstance().post(handleResult);
    }
}
