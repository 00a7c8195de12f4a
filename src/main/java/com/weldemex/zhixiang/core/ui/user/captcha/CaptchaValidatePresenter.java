/*
 * Drives the captcha flow for one view and one captcha type given at construction.
 * onRequestCaptcha shows loading, disables the slider and fetches a captcha, which goes to
 * onShowCaptcha. onValidateCaptcha packs the token and offset into JSON, Base64-encodes it,
 * reverses it and sends the result. On a true status that same string goes to onValidateSuccess.
 * Any other answer or error fetches a fresh captcha. Request subscriptions are added to the
 * inherited mSubscriptions.
 */
package com.weldemex.zhixiang.core.ui.user.captcha;

import android.util.Base64;

import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.DragCaptcha;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;

public class CaptchaValidatePresenter extends BaseRecyclePresenter implements CaptchaValidateContract.Presenter {

    private CaptchaValidateContract.View mView;
    private IUserService mUserService;
    private String mType;

    public CaptchaValidatePresenter(CaptchaValidateContract.View view, String type) {
        mUserService = new UserServiceImpl();
        mView = view;
        mType = type;
    }

    @Override
    public void onRequestCaptcha() {
        mView.showLoading(true);
        mView.setEnableSlideView(false);
        mUserService.getDragCaptcha(mType)
                .subscribe(new BaseSubscriber<DragCaptcha>(mSubscriptions, true) {
                    @Override
                    public void onNext(DragCaptcha dragCaptcha) {
                        mView.onShowCaptcha(dragCaptcha);
                    }
                });
    }

    /**
     * A non-true or missing status requests a new captcha. Exceptions while
     * building the payload are only printed.
     */
    @Override
    public void onValidateCaptcha(String token, String captcha) {
        try {
            // Gson's LinkedTreeMap iterates in insertion order, so "token" is serialized before
            // "captcha".
            LinkedTreeMap<String, String> treeMap = new LinkedTreeMap<>();
            treeMap.put("token", token);
            treeMap.put("captcha", captcha);
            byte[] bytes = GsonUtils.parseString(treeMap).trim().getBytes();
            // NO_WRAP keeps the encoded text on one line with no line breaks.
            String xTrack = Base64.encodeToString(bytes, 0, bytes.length, Base64.NO_WRAP);
            // Reverses the characters of the encoded text, so "abc=" becomes "=cba". The reversed
            // form is both sent and reported on success.
            xTrack = new StringBuilder(xTrack).reverse().toString();
            // An effectively final copy so the anonymous subscriber below can capture it.
            String finalXTrack = xTrack;
            mUserService.validateDragCaptcha(xTrack)
                    .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                        @Override
                        public void onNext(JsonObject response) {
                            if (response.has("status") && response.get("status").getAsBoolean()) {
                                mView.onValidateSuccess(finalXTrack);
                            } else {
                                onRequestCaptcha();
                            }
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            // After showing the error, a new captcha replaces the current one.
                            mView.showToast(error.message);
                            onRequestCaptcha();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
