/*
 * Presenter for the phone-entry step. sendRegisterSMS calls IUserService.sendSms, the same call
 * the confirm step uses for resends. It passes the reply to sendSmsSuccess and any error to
 * sendSmsError.
 */
package com.weldemex.zhixiang.core.ui.user.v8_2_35.register;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.MsgCode;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class RegisterPresenter8_2_35 extends BaseRecyclePresenter implements RegisterContract8_2_35.Presenter {

    private RegisterContract8_2_35.View mView;
    private IUserService mUserService;

    public RegisterPresenter8_2_35(RegisterContract8_2_35.View view) {
        mUserService = new UserServiceImpl();
        mView = view;
    }

    @Override
    public void sendRegisterSMS(String phone) {
        // The subscriber is built with mSubscriptions, which ties the request to this presenter's
        // collection.
        mUserService.sendSms(phone).subscribe(new BaseSubscriber<MsgCode>(mSubscriptions) {
            @Override
            public void onNext(MsgCode msgCode) {
                mView.sendSmsSuccess(msgCode);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // The whole error object is forwarded rather than just its message.
                mView.sendSmsError(error);
            }
        });
    }
}
