/*
 * Declares the two sides of the slide-captcha screen. The presenter fetches and checks captchas,
 * and the view shows the puzzle, toggles loading and the slider, and receives the string accepted
 * on success.
 */
package com.weldemex.zhixiang.core.ui.user.captcha;

import com.weldemex.zhixiang.core.bean.user.DragCaptcha;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface CaptchaValidateContract {

    interface View extends IBaseView {

        void onShowCaptcha(DragCaptcha dragCaptcha);

        void onValidateSuccess(String token);

        void showLoading(boolean isShow);

        void setEnableSlideView(boolean isEnable);
    }

    interface Presenter extends IBasePresenter {

        void onRequestCaptcha();

        /**
         * The second argument is the slider offset, as a decimal string, that the dialog computes
         * from the puzzle position.
         */
        void onValidateCaptcha(String token, String xTrack);

    }
}
