/*
 * Pairs the profile screen with its presenter: the presenter fetches fields, requests SMS codes,
 * submits values and logs out, and the view renders the fields, SMS results, captcha prompts and
 * logout completion.
 */
package com.weldemex.zhixiang.core.ui.user.login;

import com.weldemex.zhixiang.core.bean.user.FillUserInfo;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.google.gson.JsonObject;

import java.util.List;

public interface FillUserInfoContract {
    interface View extends IBaseView {
        void loadFillUserInfo(List<FillUserInfo.UserField> userFields);

        void setSMS(JsonObject object);

        void showValidateDialog();

        void logoutSuccess(Boolean aBoolean);
    }


    interface Presenter extends IBasePresenter {
        void getFillUserInfo();

        void requestSMS(String mobile, String token);

        void postFileUserInfo(List<FillUserInfo.UserField> mUserFieldList);

        void logout();
    }

}
