/*
 * Forwards bind-phone requests from the view to the user service and sends each result back to the
 * view. The SMS request goes to requestSMS or requestSMSError. The bind request shows a loading
 * dialog for its duration and delivers the bound User to bindMobileSuc.
 */
package com.weldemex.zhixiang.core.ui.user.login.bindphone;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.google.gson.JsonObject;

public class BindPhonePresenter extends BaseRecyclePresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {
    private final IUserService mUserService = new UserServiceImpl();

    public BindPhonePresenter(BindPhoneContract.View view) {
        super(view);
    }

    @Override
    public void requestSMS(String mobile, String captchaToken, String token) {
        // Uses the register SMS request with the "smsBind" scene, passing only the mobile and
        // captcha token to the service.
        mUserService.requestRegisterSms("smsBind", mobile, captchaToken)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject result) {
                        // The raw JSON goes to the view, which reads smsToken from it.
                        getView().setSMS(result);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Base handling runs first, then the view gets the Error so it can choose
                        // between the captcha dialog, the cannot-bind dialog and a toast by code.
                        super.onError(error);
                        getView().requestSMSError(error);
                    }
                });
    }

    @Override
    public void bindMobile(String mobile,  String code, String smsToken, String token) {
        mUserService.bindMobile(mobile, code, smsToken, token)
                .subscribe(new SimpleSubscriber<User>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(User data) {
                        // The view responds by returning RESULT_CODE_OK and finishing.
                        getView().bindMobileSuc(data);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog opens when the subscription starts, after the base
                        // onStart. onFinish closes it, after the base onFinish.
                        getView().showLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoadingDialog();
                    }
                });
    }
}
