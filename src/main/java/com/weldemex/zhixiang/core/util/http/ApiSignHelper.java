/*
 * Fetches the request-signing config and then, if signing is enabled, the signature itself,
 * storing both in static fields of ApiSignInterceptor. check starts the full sequence and
 * updateApiSign refetches only the signature. Two volatile flags make a call return at once while
 * its flow is already running. Every path ends in callbackListener, which reports true to the
 * caller and clears both flags so the next call can run.
 */
package com.weldemex.zhixiang.core.util.http;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.school.ApiSign;
import com.weldemex.zhixiang.core.bean.school.ApiSignConfig;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.common.NormalCallback;
import com.weldemex.zhixiang.core.util.http.interceptor.ApiSignInterceptor;

public class ApiSignHelper {
    public static volatile boolean isChecking = false;
    public static volatile boolean isUpdating = false;

    /**
     * When isSupportVersion(22) is false, the callback fires at once and nothing is fetched. A
     * call made while a check is running returns without ever invoking its own callback.
     */
    public static void check(NormalCallback<Boolean> myCallback) {
        if (!CompatibleUtils.isSupportVersion(22)) {
            callbackListener(myCallback);
            return;
        }

        if (isChecking) {
            return;
        }

        isChecking = true;
        // Both values are cleared before the fetch, so until it succeeds the interceptor sees no
        // config and no sign.
        ApiSignInterceptor.mApiSignConfig = null;
        ApiSignInterceptor.mApiSign = null;

        new SchoolServiceImpl().getApiSignConfig()
                .subscribe(new SimpleSubscriber<ApiSignConfig>() {
                    @Override
                    public void onSuccess(ApiSignConfig mApiSignConfig) {
                        LogUtils.d(mApiSignConfig.toString());
                        ApiSignInterceptor.mApiSignConfig = mApiSignConfig;
                        if (mApiSignConfig.isOpen()) {
                            // callbackListener is not called here, so isChecking stays set until
                            // the sign request finishes.
                            getApiSign(myCallback);
                        } else {
                            callbackListener(myCallback);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        // A failed config fetch still reports true, leaving mApiSignConfig null.
                        callbackListener(myCallback);
                    }
                });
    }

    /**
     * The sign is stored only in onSuccess, while the caller is notified from onFinish.
     */
    private static void getApiSign(NormalCallback<Boolean> myCallback) {
        new SchoolServiceImpl().getApiSign()
                .subscribe(new SimpleSubscriber<ApiSign>() {
                    @Override
                    public void onSuccess(ApiSign mApiSign) {
                        LogUtils.d(mApiSign.toString() + mApiSign.formatExpireTime());
                        ApiSignInterceptor.mApiSign = mApiSign;
                    }

                    @Override
                    public void onFinish() {
                        callbackListener(myCallback);
                    }
                });
    }

    public static void updateApiSign(NormalCallback<Boolean> callback) {
        if (isUpdating) {
            return;
        }

        isUpdating = true;
        // The old sign is dropped first, so requests sent during the refetch carry no sign.
        ApiSignInterceptor.mApiSign = null;
        getApiSign(callback);
    }

    /**
     * The value passed is always true, whatever the outcome, and both flags are reset together
     * even when only one flow was running.
     */
    public static void callbackListener(NormalCallback<Boolean> callback) {
        if (callback != null) {
            callback.success(true);
        }

        isChecking = false;
        isUpdating = false;
    }
}
