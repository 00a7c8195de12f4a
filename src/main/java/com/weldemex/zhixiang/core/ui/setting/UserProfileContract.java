/*
 * Ties the profile screen to its presenter: the presenter loads the user, uploads a compressed
 * avatar file and saves the profile, while the view shows the user and learns each upload's
 * success and file id.
 */
package com.weldemex.zhixiang.core.ui.setting;

import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.io.File;

public interface UserProfileContract {

    interface View extends IBaseView {

        void showUserProfile(User user);

        void checkUploadStatus(boolean isSuccess, String fileId);
    }

    interface Presenter extends IBasePresenter {

        void getLoginUser();

        void uploadAvatar(File compress);

        void updateUserProfile(String nickname, String gender, String fileId, String signature);
    }
}
