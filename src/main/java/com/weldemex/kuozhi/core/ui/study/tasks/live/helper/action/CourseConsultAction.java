/*
 * Looks up the user given by the bundle's userId, adds that user's nickname, id and avatar to the
 * same bundle, and opens the ImChatActivity plugin with it. A failed request shows the error
 * message as a toast.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.live.helper.action;

import android.app.Activity;
import android.os.Bundle;

import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.util.core.CoreEngine;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

public class CourseConsultAction {

    /**
     * Each action creates and keeps its own user service instance.
     */
    private IUserService mUserService = new UserServiceImpl();
    private Activity mActivity;

    public CourseConsultAction(Activity activity) {
        mActivity = activity;
    }

    public void invoke(final Bundle bundle) {
        // A missing or non-numeric userId throws NumberFormatException before any request is made.
        int userId = Integer.parseInt(bundle.getString("userId"));
        mUserService.getUserInfo(userId).subscribe(new BaseSubscriber<User>() {
            @Override
            public void onNext(User data) {
                // A null user ends the flow silently, with no chat screen and no toast.
                if (null != data) {
                    bundle.putString("from_name", data.nickname);
                    bundle.putInt("from_id", data.id);
                    bundle.putString("head_image_url", data.getAvatar());
                    // The caller's bundle is changed in place, so the chat screen receives the
                    // original extras plus the three added keys.
                    CoreEngine.create(mActivity.getBaseContext()).runNormalPluginWithBundle("ImChatActivity", mActivity, bundle);
                }

            }

            @Override
            public void onError(ErrorResult.Error error) {
                ToastUtils.showShort(error.message);
            }
        });
    }
}
