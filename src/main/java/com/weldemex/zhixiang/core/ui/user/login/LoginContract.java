/*
 * Declares the login screen's view and presenter pair. The presenter covers password login, SMS
 * requests, quick login with code and token, token login, third-party login by type, the
 * mobile-binding check, a policy-consent query and a migration check. The view gets each outcome,
 * with separate success and error callbacks for token login, the mobile-binding check and SMS
 * requests, plus switches that enable account or mobile login and a migration dialog.
 */
package com.weldemex.zhixiang.core.ui.user.login;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.MobileBind;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.google.gson.JsonObject;

/**
 * 登录界面
 */
public interface LoginContract {
    interface View extends IBaseView {
        void login(UserResult userResult);

        void setSMS(JsonObject jsonObject);

        void loginError(String message);

        void toNext();

        void requestSMSError(ErrorResult.Error error);

        void loginWithToken(UserResult userResult);

        void loginWithTokenError(ErrorResult.Error error);

        void checkMobileBindSuc(MobileBind mobileBind, UserResult userResult);

        void checkMobileBindFail(ErrorResult.Error error, UserResult userResult);

        void enabledAccountLogin(boolean isOpen);

        void enabledMobileLogin(boolean isOpen);

        void showCacheDataMigrationDialog();
    }

    interface Presenter  extends IBasePresenter {
        void login(String forgetPassword, String pwd);

        void requestSMS(String mobile, String captchaToken);

        void loginWithToken(String access_token);

        void checkMobileBind(UserResult userResult);

        /**
         * The only presenter member that returns a value directly; every other one returns void
         * and reports through the view.
         */
        boolean isAgreeShowPolicy();

        void quickLogin(String mobile, String smsCode, String smsToken);

        void thirdPartyLogin(String loginType);

        void checkMigration();
    }

}
