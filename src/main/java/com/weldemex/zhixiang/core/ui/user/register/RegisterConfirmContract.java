/*
 * The contract between the code-and-password confirm screen and its presenter: the presenter takes
 * requests to send SMS codes, register and reset a password, and it reports each outcome through a
 * separate View callback.
 */
package com.weldemex.zhixiang.core.ui.user.register;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.google.gson.JsonObject;

public interface RegisterConfirmContract {
    interface Presenter extends IBasePresenter {
        /**
         * The dragCaptchaToken comes from a passed captcha check and goes along with each SMS
         * request.
         */
        void sendRegisterSMS(String maybeMail,String dragCaptchaToken);

        void sendResetPasswordSMS(String maybeMail,String dragCaptchaToken);

        void register(String mobile, String smsToken, String num_or_email_key, String password);

        void resetPassword(String mobile, String smsToken, String notice_key, String new_password);
        }

    interface View extends IBaseView {
        /**
         * Success for both SMS kinds comes through this one method. Errors are split by kind so
         * each can open the captcha for its own scene.
         */
        void sendSMSSuccess(JsonObject user);

        void sendRegisterSMSError(ErrorResult.Error error);

        void sendResetPasswordSMSError(ErrorResult.Error error);

        void registerSuccess(User bean);

        void resetPasswordSuccess(User bean);

        void setError(ErrorResult.Error error);
    }
}
