/*
 * Contract for the confirm step: the presenter sends SMS codes and registration requests, and the
 * view receives the MsgCode and UserResult replies.
 */
package com.weldemex.zhixiang.core.ui.user.v8_2_35.register;

import com.weldemex.zhixiang.core.bean.user.MsgCode;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.Map;

public interface RegisterConfirmContract8_2_35 {

    interface Presenter extends IBasePresenter {
        void sendSMS(String phone);

        /**
         * The map carries registeredWay, phone, smsCode and password as built by the confirm
         * screen.
         */
        void register(Map<String, String> map);
    }

    interface View extends IBaseView {
        void sendSMSSuccess(MsgCode msgCode);

        void registerSuccess(UserResult userResult);
    }
}
