/*
 * Opens a chat for a course consultation. It looks up a user by the bundle's userId, adds that
 * user's nickname, id and avatar to the same bundle, and starts the ImChatActivity plugin with it.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.live.helper.action;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

/**
 * @Description 课程咨询
 */
public class CourseConsultAction {
    private IUserService mUserService;
    private Activity mActivity;

    public CourseConsultAction(Activity activity) {
        mUserService = new UserServiceImpl();
        mActivity = activity;
    }

    public void invoke(Bundle bundle) {
        // userId arrives as a string; a missing or non-numeric value throws NumberFormatException
        // before any request is made.
        int userId =
                Integer.parseInt(
                        bundle.getString("userId"));
        mUserService.getUserInfo(userId).subscribe(new BaseSubscriber<User>() {
            @Override
            public void onNext(User data) {
                // A null user opens nothing and shows no message.
                if (data != null) {
                    // Written into the caller's bundle, so the chat screen receives the original
                    // keys plus these three.
                    bundle.putString("from_name", data.nickname);
                    bundle.putInt("from_id", data.id);
                    bundle.putString("head_image_url", data.getAvatar());
                    CoreEngine
                            .create(mActivity.getBaseContext())
                            .runNormalPluginWithBundle(
                                    "ImChatActivity", mActivity, bundle);
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // On a failed request the error message is shown as a toast and no chat opens.
                ToastUtils.showShort(error.message);
            }
        });
    }
}
