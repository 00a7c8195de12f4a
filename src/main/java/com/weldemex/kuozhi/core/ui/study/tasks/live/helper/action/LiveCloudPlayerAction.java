/*
 * Asks for external storage write permission and then launches the live cloud player with the
 * bundle's url whether or not it is granted, passing the outcome as a flag. A denial also shows a
 * short toast first. The player is started in live mode unless replayState is true.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.live.helper.action;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calnerio.livecloudsdk.LiveCloudActivity;
import com.tencent.smtt.sdk.WebView;

public class LiveCloudPlayerAction {

    private Activity mActivity;

    public LiveCloudPlayerAction(Activity activity) {
        mActivity = activity;
    }


    public void invoke(final Bundle bundle) {
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        toInvoke(bundle, true);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("权限被拒绝");
                        // Denial does not block playback; the player still opens, told that
                        // permission is missing.
                        toInvoke(bundle, false);
                    }
                })
                .request();
    }

    /**
     * Runs from the permission callback, so it only happens after the user has answered the
     * request.
     */
    private void toInvoke(Bundle bundle, boolean bGranted) {
        // Turns on WebView content debugging when the player opens in a debuggable build.
        if ((mActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        String url = bundle.getString("url");
        boolean isReplay = bundle.getBoolean("replayState", false);
        // The live flag is the inverse of replayState, so a bundle without replayState starts the
        // player as live.
        LiveCloudActivity.launch(mActivity, url, !isReplay, bGranted, null);
    }
}
