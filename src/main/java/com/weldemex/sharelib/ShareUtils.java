/*
 * Starts MobSDK and tells it whether the user accepted the privacy policy. It should be called
 * once before any sharing or login.
 */
package com.weldemex.sharelib;

import android.content.Context;
import android.util.Log;

import com.mob.MobSDK;
import com.mob.OperationCallback;

public class ShareUtils {
    private static final String TAG = "ShareUtils";

    public static void init(Context context,boolean isAgree){
        MobSDK.init(context);
        // The outcome comes back through the callback below and is only logged, so callers get no
        // signal of success or failure.
        submitPrivacyGrantResult(isAgree);
    }
    /**
     * 向MobSDK提交用户对隐私协议的授权结果。
     */
    private static void submitPrivacyGrantResult(boolean isAgree){
        MobSDK.submitPolicyGrantResult(isAgree, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                Log.e(TAG,"隐私协议授权结果提交：成功 "+data);
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e(TAG,"隐私协议授权结果提交：失败: "+t);
            }
        });
    }

}
