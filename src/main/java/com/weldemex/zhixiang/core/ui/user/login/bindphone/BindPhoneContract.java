/*
 * Pairs the bind-phone presenter operations, requesting an SMS code and binding a mobile, with the
 * view callbacks that receive the SMS result, SMS errors and the bound user.
 */
package com.weldemex.zhixiang.core.ui.user.login.bindphone;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.google.gson.JsonObject;

public interface BindPhoneContract {
    interface Presenter extends IBasePresenter {
        void requestSMS(String mobile, String captchaToken, String token);

        void bindMobile(String mobile, String code, String smsToken, String token);
    }

    interface View extends IBaseView {
        void setSMS(JsonObject jsonObject);

        void requestSMSError(ErrorResult.Error error);

        /**
         * Called with the User returned by a successful bind.
         */
        void bindMobileSuc(User user);
    }
}
