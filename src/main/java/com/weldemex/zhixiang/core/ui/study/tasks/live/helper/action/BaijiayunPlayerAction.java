/*
 * Opens a Baijiayun live room or replay from the values in a bundle. On first use with a non-empty
 * private domain prefix, it builds the player SDK with that domain and encryption and sets the
 * live SDK's custom environment prefix. It then enters a playback room with classId and token when
 * replayState is true. Otherwise it builds a signed enter-room model from the user fields and
 * enters the live room.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.live.helper.action;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.videoplayer.ui.PBRoomUI;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.blankj.utilcode.util.ToastUtils;

/**
 * @Description 百家云
 */
public class BaijiayunPlayerAction {

    /**
     * Static, so once set, SDK setup is skipped for every later instance in the process.
     */
    static boolean isInit = false;

    private Activity mActivity;

    public BaijiayunPlayerAction(Activity activity) {
        mActivity = activity;
    }

    public void invoke(Bundle bundle) {
        boolean isReplay =
                bundle.getBoolean("replayState", false);
        String privateDomainPrefix =
                bundle.getString("privateDomainPrefix");
        // After the first setup, a different prefix in a later bundle is ignored; an empty prefix
        // skips setup without setting the flag.
        if (!TextUtils.isEmpty(privateDomainPrefix) && !isInit) {
            new BJYPlayerSDK.Builder(mActivity.getApplication())
                    .setDevelopMode(false)
                    .setCustomDomain(privateDomainPrefix)
                    .setEncrypt(true)
                    .build();
            LiveSDK.customEnvironmentPrefix = privateDomainPrefix;
            isInit = true;
        }
        if (isReplay) {
            String vodId =
                    bundle.getString("classId");
            String vodToken =
                    bundle.getString("token");
            VideoPlayerConfig config = new VideoPlayerConfig();
            // Replays do not loop and resume from the last played position.
            config.supportLooping = false;
            config.supportBreakPointPlay = true;
            // Room errors are passed to ToastUtils.showShort and shown as short toasts.
            PBRoomUI.enterPBRoom(
                    mActivity,
                    vodId,
                    vodToken,
                    "-1",
                    config,
                    ToastUtils::showShort
            );
        } else {
            String roomId =
                    bundle.getString("roomId");
            String userName =
                    bundle.getString(
                            "userName");
            String userNumber =
                    bundle.getString(
                            "userNumber");
            String userType =
                    bundle.getString("userType");
            String userAvatar =
                    bundle.getString(
                            "userAvatar");
            String sign = bundle.getString("sign");
            // roomId and userType must be numeric strings; a null or non-numeric value throws
            // NumberFormatException, which is not caught here.
            LPSignEnterRoomModel signEnterRoomModel = new LPSignEnterRoomModel(
                    Long.parseLong(roomId),
                    userName,
                    userNumber,
                    userAvatar,
                    0,
                    LPConstants.LPUserType.from(Integer.parseInt(userType)),
                    sign
            );
            LiveSDKWithUI.enterRoom(mActivity, signEnterRoomModel);
        }
    }
}
