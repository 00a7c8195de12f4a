/*
 * Drives the login screen: account login, SMS quick login, token login, SMS code requests, the
 * mobile binding check and the cache data migration check. Each method subscribes to a user
 * service, school service or migration call and passes the outcome to a matching view callback.
 * Every subscriber is built with mSubscriptions, so the base presenter tracks them. Account and
 * mobile login disable their button before the request and re-enable it in both the success and
 * error callbacks. checkMobileBind carries the original UserResult into both callbacks so the view
 * can continue the login with it.
 */
package com.weldemex.zhixiang.core.ui.user.login;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.MobileBind;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration.helper.CacheDataMigrationManager;
import com.weldemex.zhixiang.core.ui.user.register.RegisterActivity;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.google.gson.JsonObject;

import rx.Observable;

/**
 * 登录业务处理
 */
public class LoginPresenter extends BaseRecyclePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Each presenter creates its own user and school service instances; nothing else shares them.
     */
    private final IUserService mUserService = new UserServiceImpl();
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final LoginContract.View mView;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
    }

    @Override
    public void login(String username, String password) {
        // The account button stays disabled while the request is in flight. Both onNext and
        // onError turn it back on, so it cannot stay stuck disabled after either outcome.
        getView().enabledAccountLogin(false);
        mUserService.login(username, password)
                .subscribe(new BaseSubscriber<UserResult>(mSubscriptions) {
                    @Override
                    public void onNext(UserResult userResult) {
                        getView().enabledAccountLogin(true);
                        getView().login(userResult);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().enabledAccountLogin(true);
                        // For this code, a long toast asks the user to set a new password and
                        // RegisterActivity opens on the top activity in "reset_password" mode.
                        // loginError is not called in this case, so the view shows no separate
                        // error message.
                        if (error.code == 4000147) {
                            ToastUtils.showLong("检测到您当前密码等级较低，请重新设置密码");
                            RegisterActivity.launch(ActivityUtils.getTopActivity(), "reset_password");
                        } else {
                            getView().loginError(error.message);
                        }
                    }
                });
    }

    @Override
    public void loginWithToken(String token) {
        mUserService.loginWithToken(token)
                .subscribe(new BaseSubscriber<UserResult>(mSubscriptions) {
                    @Override
                    public void onNext(UserResult userResult) {
                        // A token login result goes to loginWithToken rather than login, so the
                        // view can handle it apart from account and SMS logins.
                        getView().loginWithToken(userResult);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Base error handling runs first, then the view gets the whole Error
                        // object, code included, rather than only its message as loginError does.
                        super.onError(error);
                        getView().loginWithTokenError(error);
                    }
                });
    }

    @Override
    public void quickLogin(String mobile, String smsToken, String code) {
        getView().enabledMobileLogin(false);
        // The literals "sms" and "app" are fixed first and last arguments; only mobile, smsToken
        // and code come from the caller.
        mUserService.quickLogin("sms", mobile, smsToken, code, "app")
                .subscribe(new BaseSubscriber<UserResult>(mSubscriptions) {
                    @Override
                    public void onNext(UserResult userResult) {
                        getView().enabledMobileLogin(true);
                        getView().login(userResult);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().enabledMobileLogin(true);
                        super.onError(error);
                        getView().loginError(error.message);
                    }
                });
    }

    @Override
    public void requestSMS(String mobile, String captchaToken) {
        // Uses the "sms_login" scene and the app-wide token held in WeldemexApp.app, not a token
        // passed in by the caller.
        mUserService.requestSms("sms_login", mobile, captchaToken, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject result) {
                        getView().setSMS(result);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        // The full Error goes to the view, so it can branch on the error code
                        // instead of only showing text.
                        getView().requestSMSError(error);
                    }
                });
    }

    @Override
    public void checkMobileBind(UserResult userResult) {
        // Reads user.id and token from userResult, so a UserResult with a null user fails here
        // before any request is made.
        mUserService.checkMobileBind(userResult.user.id, userResult.token)
                .subscribe(new SimpleSubscriber<MobileBind>(mSubscriptions) {
                    @Override
                    public void onSuccess(MobileBind mobileBind) {
                        getView().checkMobileBindSuc(mobileBind, userResult);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().checkMobileBindFail(error, userResult);
                    }
                });
    }

    @Override
    public void thirdPartyLogin(String token) {

    }

    @Override
    public boolean isAgreeShowPolicy() {
        // Synchronous: returns the school service's answer directly, with no subscription.
        return mSchoolService.isAgreeShowPolicy();
    }


    @Override
    public void checkMigration() {
        // The loading dialog opened here is closed in onFinish, after success or error.
        getView().showLoadingDialog("检查数据迁移...");
        Observable.create(subscriber -> {
            // The migration check runs inside the Observable when it is subscribed, emits its
            // single boolean, then completes.
            subscriber.onNext(new CacheDataMigrationManager().checkMigration());
            subscriber.onCompleted();
        }).compose(RxUtils.switch2Main())
                .subscribe(new SimpleSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // true opens the migration dialog; false goes straight on through toNext.
                        if (aBoolean) {
                            getView().showCacheDataMigrationDialog();
                        } else {
                            getView().toNext();
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        // A failed check also calls toNext, so an error in the migration check
                        // does not block the user from moving on.
                        getView().toNext();
                    }

                    @Override
                    public void onFinish() {
                        getView().dismissLoadingDialog();
                    }
                });
    }
}
