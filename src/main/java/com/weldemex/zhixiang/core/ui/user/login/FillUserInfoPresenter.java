/*
 * Calls IUserService for the profile screen, and each request subscribes a BaseSubscriber whose
 * onNext passes the result to the view. requestSMS sends three captcha error codes to the
 * validation dialog and shows any other error as a toast. postFileUserInfo flattens the fields
 * into a key-value map and closes the view when the result is true. logout treats one extra error
 * code as success.
 */
package com.weldemex.zhixiang.core.ui.user.login;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.app.http.ResultMessage;
import com.weldemex.zhixiang.core.bean.user.FillUserInfo;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillUserInfoPresenter extends BaseRecyclePresenter<FillUserInfoContract.View> implements FillUserInfoContract.Presenter {

    private final IUserService mUserService;

    public FillUserInfoPresenter(FillUserInfoContract.View view){
        super(view);
        // Each presenter creates its own service instance.
        mUserService = new UserServiceImpl();
    }


    @Override
    public void getFillUserInfo() {
        mUserService.getFillUserInfo().subscribe(new BaseSubscriber<FillUserInfo>(true) {
            @Override
            public void onNext(FillUserInfo userInfo) {
                // The activity keeps this list and later submits the same objects through
                // postFileUserInfo.
                getView().loadFillUserInfo(userInfo.getUserFields());
            }
        });
    }


    /**
     * @param mobile 手机号
     * @param captchaToken 验证成功后的token
     * */
    @Override
    public void requestSMS(String mobile, String captchaToken) {

        // Always uses the "sms_bind" scene and the app's current token; captchaToken is empty on
        // the first attempt.
        mUserService.requestSms("sms_bind", mobile, captchaToken, WeldemexApp.app.token).subscribe(new BaseSubscriber<JsonObject>() {
            @Override
            public void onNext(JsonObject jsonObject) {
                getView().setSMS(jsonObject);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // These three codes open the captcha dialog, whose dismiss listener calls
                // requestSMS again with a token, so the loop ends on success or on a different
                // error.
                switch (error.code) {
                    case 4030301:
                    case 4030302:
                    case 4030303:
                        getView().showValidateDialog();
                        break;
                    default:
                        ToastUtils.showShort(error.message);
                        break;
                }
            }
        });
    }


    @Override
    public void postFileUserInfo(List<FillUserInfo.UserField> userFieldList) {
        // Keyed by field key; if two fields share a key, the later value wins.
        Map<String, String> data = new HashMap<>();

        for (FillUserInfo.UserField userField : userFieldList) {

            // Only the mobile field adds its SMS token and code, and each one only when it is
            // non-empty.
            if (StringUtils.equals(userField.getKey(), "mobile")) {
                if (!StringUtils.isEmpty(userField.getSmsToken())) {
                    data.put("smsToken", userField.getSmsToken());
                }

                if (!StringUtils.isEmpty(userField.getSmsCode())) {
                    data.put("smsCode", userField.getSmsCode());
                }
            }

            data.put(userField.getKey(), userField.getValue());
        }

        mUserService.postFillUserInfo(data).subscribe(new BaseSubscriber<ResultMessage>() {
            @Override
            public void onNext(ResultMessage resultMessage) {
                // A false result does nothing: no toast, and the view stays open.
                if (resultMessage.isResult()) {
                    ToastUtils.showShort("资料填写成功");
                    getView().close();
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                ToastUtils.showShort(error.message);
            }
        });
    }


    @Override
    public void logout() {
        mUserService.logout().subscribe(new BaseSubscriber<Boolean>(mSubscriptions, true) {
            @Override
            public void onNext(Boolean aBoolean) {
                getView().logoutSuccess(aBoolean);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // Base error handling runs first; code 4040117 is then also reported as a
                // successful logout, so the user still reaches the login screen.
                super.onError(error);

                if (error.code == 4040117) {
                    // 该错误码同样按退出成功处理，跳转至登录页面
                    getView().logoutSuccess(true);
                }
            }
        });
    }

}
