/*
 * Launches the interactive-classroom player. It first requests write-external-storage permission,
 * then, whatever the outcome, reads url, replayState and isVideoProtect from the bundle. It calls
 * LiveCloudActivity.launch with those values, the permission result and the caller's SDK name.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.live.helper.action;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calnerio.eslivesdk.LiveCloudActivity;

/**
 * @Description 互动课堂播放模块
 */
public class LiveCloudPlayerAction {

    private static final String TAG = "LiveCloudPlayerAction";
    private final Activity mActivity;

    public LiveCloudPlayerAction(Activity activity) {
        mActivity = activity;
    }

    /**
     * The player opens even when permission is denied; only the flag passed differs, after a
     * denial toast.
     */
    public void invoke(Bundle bundle, String liveCloudSdk) {
        PermissionUtils
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        toInvoke(bundle, liveCloudSdk, true);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("权限被拒绝");
                        toInvoke(bundle, liveCloudSdk, false);
                    }
                })
                .request();
    }

    /**
     * isPermission carries the permission result straight through to launch.
     */
    private void toInvoke(Bundle bundle, String liveCloudSdk, boolean isPermission) {
        try {
            String url =
                    bundle.getString("url");
            boolean isReplay =
                    bundle.getBoolean("replayState", false);
            boolean isVideoProtect =
                    bundle.getBoolean("isVideoProtect", false);
            // The second flag is true for live and false for replay. Any exception here is
            // logged and the user is shown a short message.
            LiveCloudActivity.launch(
                    mActivity, url, !isReplay, isPermission, isVideoProtect, liveCloudSdk);
        } catch (Exception e) {
            // The failure is logged at debug level with only the exception message.
            LogUtils.d(TAG, "toInvoke: " + e.getMessage());
            ToastUtils.showShort("打开直播失败");
        }
    }
}
