/*
 * The contract between the first registration step and its presenter: it asks for an SMS code for
 * register or reset, or a reset by mail. SMS outcomes come back with a category or scene string so
 * one view method can serve both kinds.
 */
package com.weldemex.zhixiang.core.ui.user.register;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.google.gson.JsonObject;

public interface RegisterContract {
    
    interface Presenter extends IBasePresenter {
        void sendRegisterSMS(String mobile, String dragCaptchaToken);

        void sendResetPasswordBySMS(String mobile, String dragCaptchaToken);

        void sendResetPasswordByMail(String mail, String dragCaptchaToken);
    }

    interface View extends IBaseView {
        /**
         * The category and echoed captcha token let the view hand the same mode and token on to
         * the next step.
         */
        void sendSmsSuccess(String category, String dragCaptchaToken, JsonObject object);

        /**
         * The scene names the captcha context to use when the error asks for verification.
         */
        void sendSmsError(String scene, ErrorResult.Error error);

        void sendMailSuccess(User bean);
        void sendMailError(ErrorResult.Error error);
    }
}
