/*
 * Presenter for the confirm step. Both calls subscribe to IUserService observables through a
 * BaseSubscriber built with mSubscriptions from BaseRecyclePresenter. They forward every onNext
 * reply to the view unchanged and pass only the error message to showToast. The view decides what
 * each reply code or error means.
 */
package com.weldemex.zhixiang.core.ui.user.v8_2_35.register;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.MsgCode;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.Map;

public class RegisterConfirmPresenter8_2_35 extends BaseRecyclePresenter implements RegisterConfirmContract8_2_35.Presenter {

    private RegisterConfirmContract8_2_35.View mView;
    private IUserService mUserService;

    public RegisterConfirmPresenter8_2_35(RegisterConfirmContract8_2_35.View view) {
        // Each presenter creates its own service instance.
        mUserService = new UserServiceImpl();
        mView = view;
    }

    @Override
    public void sendSMS(String phone) {
        // Passing mSubscriptions to the subscriber ties this request to the presenter's
        // subscription collection.
        mUserService.sendSms(phone).subscribe(new BaseSubscriber<MsgCode>(mSubscriptions) {
            @Override
            public void onNext(MsgCode msgCode) {
                mView.sendSMSSuccess(msgCode);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // Only the message reaches the view, which toasts it and closes the loading
                // dialog.
                mView.showToast(error.message);
            }

        });
    }

    @Override
    public void register(Map<String, String> map) {
        mUserService.register(map).subscribe(new BaseSubscriber<UserResult>(mSubscriptions) {
            @Override
            public void onNext(UserResult userResult) {
                // Replies carrying an error arrive here as well, and registerSuccess sorts them
                // out.
                mView.registerSuccess(userResult);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                mView.showToast(error.message);
            }
        });
    }
}
