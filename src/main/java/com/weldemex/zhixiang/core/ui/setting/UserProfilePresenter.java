/*
 * Handles the user profile screen's network calls. It fetches the logged-in user with the app's
 * stored token and passes it to the view. It sends single-field profile updates and reports the
 * result by toast and an EventBus message. It uploads an avatar file while a loading dialog is
 * shown.
 */
package com.weldemex.zhixiang.core.ui.setting;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.http.UserUpdateResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UserProfilePresenter extends BaseRecyclePresenter<UserProfileContract.View> implements UserProfileContract.Presenter {

    /**
     * One service instance serves all three requests for the presenter's whole lifetime.
     */
    private final IUserService mUserService = new UserServiceImpl();

    public UserProfilePresenter(UserProfileContract.View view) {
        super(view);
    }

    @Override
    public void getLoginUser() {
        mUserService.getLoginUser(WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<User>(mSubscriptions) {
                    @Override
                    public void onNext(User result) {
                        getView().showUserProfile(result);
                    }
                });
    }

    @Override
    public void updateUserProfile(String token, String field, String value, String userId) {

        // The service receives its arguments as token, field, userId, value, which differs from
        // this method's own parameter order.
        mUserService.updateUserProfile(token, field, userId, value)
                .subscribe(new BaseSubscriber<UserUpdateResult>() {
                    @Override
                    public void onNext(UserUpdateResult userUpdateResult) {
                        // Only an error object with a non-empty message counts as failure; a null
                        // error, or one whose message is empty, falls through to the success
                        // branch and posts the event.
                        if (userUpdateResult.error != null && !StringUtils.isEmpty(userUpdateResult.error.message)) {
                            ToastUtils.showShort(userUpdateResult.error.message);
                        } else {
                            // 76: user profile updated event
                            EventBus.getDefault().post(new MessageEvent<>(userUpdateResult, 76));
                            ToastUtils.showShort("更新成功");
                        }
                    }
                });

    }

    @Override
    public void uploadAvatar(File file) {
        // The dialog shown here is closed in onFinish below, whatever the request's outcome.
        getView().showLoadingDialog();

        mUserService.uploadAvatar(file)
                .subscribe(new BaseSubscriber<JsonObject>(true) {
                    @Override
                    public void onNext(JsonObject result) {
                        // With no result or no "id" member the callback returns silently, so
                        // checkUploadStatus is only ever called here with true.
                        if (result == null || result.get("id") == null) {
                            return;
                        }
                        getView().checkUploadStatus(true, result.get("id").getAsString());
                    }

                    @Override
                    public void onFinish() {
                        getView().dismissLoadingDialog();
                    }
                });

    }
}
