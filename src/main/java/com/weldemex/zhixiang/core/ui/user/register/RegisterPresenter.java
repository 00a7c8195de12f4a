/*
 * A presenter for the first registration step that calls UserServiceImpl for SMS or mail requests
 * and reports each outcome to RegisterContract.View. SMS results are tagged with a category on
 * success and a captcha scene on error: "register" with "mobile_register", and "find_password"
 * with "mobile_reset_password". The dragCaptchaToken given to a request is echoed back with its
 * success.
 */
package com.weldemex.zhixiang.core.ui.user.register;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;

public class RegisterPresenter extends BaseRecyclePresenter implements RegisterContract.Presenter {

    private RegisterContract.View mView;
    private IUserService mUserService = new UserServiceImpl();

    public RegisterPresenter(RegisterContract.View view) {
        mView = view;
    }

    @Override
    public void sendRegisterSMS(String mobile,String dragCaptchaToken) {
        // "register" fixes the SMS kind, and the same word tags the success for the view.
        mUserService.requestRegisterSms("register", mobile, dragCaptchaToken)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject object) {
                        mView.sendSmsSuccess("register", dragCaptchaToken, object);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.sendSmsError("mobile_register", error);
                    }
                });
    }

    @Override
    public void sendResetPasswordBySMS(String mobile,String dragCaptchaToken) {
        // Tagged "find_password" on success, which matches a mode string the confirm screen
        // recognises for its title.
        mUserService.requestResetPasswordSms(mobile, dragCaptchaToken)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject object) {
                        mView.sendSmsSuccess("find_password", dragCaptchaToken, object);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.sendSmsError("mobile_reset_password", error);
                    }
                });
    }

    @Override
    public void sendResetPasswordByMail(String mail, String dragCaptchaToken) {
        // A mail reset returns a User and has its own success and error callbacks. No category or
        // scene is attached.
        mUserService.resetPasswordByMail(mail, dragCaptchaToken).subscribe(new BaseSubscriber<User>(mSubscriptions) {
            @Override
            public void onNext(User user) {
                mView.sendMailSuccess(user);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                mView.sendMailError(error);
            }
        });
    }

}
