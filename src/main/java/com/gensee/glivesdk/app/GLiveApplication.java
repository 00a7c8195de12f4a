package com.gensee.glivesdk.app;

import android.app.Activity;
import android.content.Context;

import com.gensee.entity.PayInfo;
import com.gensee.glivesdk.GSShareCallback;
import com.gensee.glivesdk.glivesdk.R;

/**
 * The live rooms' application-wide state: the application context, the callbacks the host app
 * hands in (share, exit, pay, policy pages) and the text of join error codes.
 */
public class GLiveApplication {

    /**
     * Told when the user leaves a finished live room.
     */
    public interface LiveCallback {
        void onExit(Activity activity);
    }

    /**
     * Pages and payment that belong to the host app. onGotoPay returns whether the host took the
     * order to pay.
     */
    public interface InnerCallback {
        void onPrivacyPolicyClick(Context context);

        void onServiceAgreementClick(Context context);

        boolean onGotoPay(Activity activity, PayInfo payInfo);
    }

    private static Context context;
    private static GSShareCallback shareCallback;
    private static LiveCallback liveCallback;
    private static InnerCallback innerCallback;

    /**
     * Called by every room activity as it starts.
     */
    public static void init(Activity activity) {
        if (context == null) {
            context = activity.getApplicationContext();
        }
        ActivityManager.getIns().register(activity);
    }

    public static Context getContext() {
        return context;
    }

    public static GSShareCallback getShareCallback() {
        return shareCallback;
    }

    public static void setShareCallback(GSShareCallback callback) {
        shareCallback = callback;
    }

    public static LiveCallback getLiveCallback() {
        return liveCallback;
    }

    public static void setLiveCallback(LiveCallback callback) {
        liveCallback = callback;
    }

    public static InnerCallback getInnerCallback() {
        return innerCallback;
    }

    public static void setInnerCallback(InnerCallback callback) {
        innerCallback = callback;
    }

    /**
     * The rooms run inside the host app, not as the standalone GLive app.
     */
    public static boolean isGLiveAPP() {
        return false;
    }

    /**
     * Forgets the camera, mic, hand and flash state of the room just left.
     */
    public static void clearCameraAndMicStatus() {
        GLiveSharePreferences sp = GLiveSharePreferences.getIns();
        sp.putInt("CAMERA_STATUS", 0);
        sp.putInt("MIC_STATUS", 0);
        sp.putInt("KEY_CLICK_STATUS_IS_CAMERA_OPEN", 0);
        sp.putInt("KEY_CLICK_STATUS_IS_MIC_OPEN", 0);
        sp.putInt("HAND_STATUS", -1);
        sp.putInt("VIDEO_SELF_ACTIVED", 0);
        sp.putInt("FLASH_STATUS", -1);
    }

    /**
     * The text for an init or join error code of the live SDK.
     */
    public static String getErrStr(int errCode) {
        int resId;
        switch (errCode) {
            case -100:
                resId = R.string.gl_vod_err_domain;
                break;
            case -101:
                resId = R.string.gl_vod_err_time_out;
                break;
            case -103:
                resId = R.string.gl_vod_err_site_unused;
                break;
            case -104:
                resId = R.string.gl_vod_err_un_net;
                break;
            case -105:
                resId = R.string.gl_vod_err_data_timeout;
                break;
            case -106:
                resId = R.string.gl_vod_err_service;
                break;
            case -107:
                resId = R.string.gl_vod_err_param;
                break;
            case -108:
                resId = R.string.gl_join_webcast_err_third_auth;
                break;
            case 0:
                resId = R.string.gl_join_err_number_unexist;
                break;
            case 4:
                resId = R.string.gl_join_err_token;
                break;
            case 5:
                resId = R.string.gl_join_err_login;
                break;
            case 6:
                resId = R.string.gl_join_err_not_start;
                break;
            case 7:
                resId = R.string.gl_join_err_ip_limited;
                break;
            case 8:
                resId = R.string.gl_join_err_over;
                break;
            default:
                return context.getString(R.string.gl_join_err_unknown, errCode);
        }
        return context.getString(resId);
    }
}
