/*
 * A presenter for the confirm screen that turns each View request into a UserServiceImpl call and
 * subscribes with a BaseSubscriber built on the base presenter's mSubscriptions. Each subscriber
 * forwards the first result to the matching View callback and errors to the kind-specific error
 * callback.
 */
package com.weldemex.zhixiang.core.ui.user.register;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;

public class RegisterConfirmPresenter extends BaseRecyclePresenter implements RegisterConfirmContract.Presenter {

    /**
     * The view is held from construction and called from each subscriber's onNext or onError.
     */
    private RegisterConfirmContract.View mView;
    private IUserService mUserService = new UserServiceImpl();

    public RegisterConfirmPresenter(RegisterConfirmContract.View view) {
        mView = view;
    }

    @Override
    public void sendRegisterSMS(String maybeMail,String dragCaptchaToken) {
        // The first argument fixes the SMS kind to "register". A JsonObject result goes straight
        // to sendSMSSuccess, which reads "smsToken" from it.
        mUserService.requestRegisterSms("register", maybeMail ,dragCaptchaToken).subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
            @Override
            public void onNext(JsonObject object) {
                mView.sendSMSSuccess(object);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                mView.sendRegisterSMSError(error);
            }
        });
    }

    @Override
    public void sendResetPasswordSMS(String maybeMail,String dragCaptchaToken) {
        // The reset path shares sendSMSSuccess with register, but its errors go to
        // sendResetPasswordSMSError so the view can choose the reset captcha scene.
        mUserService.requestResetPasswordSms(maybeMail ,dragCaptchaToken).subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
            @Override
            public void onNext(JsonObject object) {
                mView.sendSMSSuccess(object);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                mView.sendResetPasswordSMSError(error);
            }
        });
    }

    @Override
    public void register(String mobile, String sms_token, String num_or_email_key, String password) {
        // The password arrives already encrypted by the view. Unlike the SMS calls, both this
        // error path and the reset one call super.onError before handing the error to setError,
        // which closes the load dialog.
        mUserService.register(mobile, sms_token, num_or_email_key, password).subscribe(new BaseSubscriber<User>(mSubscriptions) {
            @Override
            public void onNext(User user) {
                mView.registerSuccess(user);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                mView.setError(error);
            }
        });
    }

    @Override
    public void resetPassword(String mobile, String sms_token, String notice_key, String new_password) {
        mUserService.resetPasswordBySMS(mobile, sms_token, notice_key, new_password).subscribe(new BaseSubscriber<User>(mSubscriptions) {
            @Override
            public void onNext(User user) {
                mView.resetPasswordSuccess(user);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                mView.setError(error);
            }
        });
    }

}
