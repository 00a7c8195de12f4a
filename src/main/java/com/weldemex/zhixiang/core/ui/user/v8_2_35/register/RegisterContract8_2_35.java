/*
 * Contract for the phone-entry step: the presenter requests a registration SMS, and the view gets
 * either the reply or the error object.
 */
package com.weldemex.zhixiang.core.ui.user.v8_2_35.register;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.MsgCode;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface RegisterContract8_2_35 {

    interface Presenter extends IBasePresenter {
        void sendRegisterSMS(String phone);
    }

    interface View extends IBaseView {
        void sendSmsSuccess(MsgCode msgCode);

        /**
         * Receives the whole error object; the view reads only its message.
         */
        void sendSmsError(ErrorResult.Error error);
    }
}
