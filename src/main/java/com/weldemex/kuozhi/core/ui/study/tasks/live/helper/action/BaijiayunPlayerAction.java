/*
 * Opens a Baijiayun player screen from bundle extras: a replay enters a playback room by class id
 * and token, and anything else builds a live-room user from the bundle's user fields and enters
 * the live room with its sign. Before either, a non-empty private domain prefix is applied to both
 * the player SDK and the live SDK's environment prefix, guarded by the static isInit flag that all
 * instances share. Errors from either entry call are shown as short toasts.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.live.helper.action;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;

public class BaijiayunPlayerAction {

    private Activity mActivity;

    /**
     * Static, so one setup covers every instance; it only becomes true after a non-empty prefix
     * has been applied.
     */
    static boolean isInit;

    public BaijiayunPlayerAction(Activity activity) {
        mActivity = activity;
    }

    public void invoke(Bundle bundle) {
        boolean isReplay = bundle.getBoolean("replayState", false);
        String privateDomainPrefix = bundle.getString("privateDomainPrefix");
        // The private domain is only configured once per process
        if (!TextUtils.isEmpty(privateDomainPrefix) && !isInit) {
            new BJYPlayerSDK.Builder(mActivity.getApplication())
                    .setDevelopMode(false)
                    .setCustomDomain(privateDomainPrefix)
                    .setEncrypt(true).build();
            LiveSDK.customEnvironmentPrefix = privateDomainPrefix;
            // Once set, later calls skip setup even if they carry a different prefix.
            isInit = true;
        }
        if (isReplay) {
            String roomId = bundle.getString("classId");
            // The token extra is passed where the playback room expects a video id.
            String videoId = bundle.getString("token");
            VideoPlayerConfig config = new VideoPlayerConfig();
            config.supportLooping = false;
            config.supportBreakPointPlay = true;
            PBRoomUI.enterPBRoom(mActivity, roomId, videoId, "-1", config, ToastUtils::showShort);
        } else {
            String roomId = bundle.getString("roomId");
            String userName = bundle.getString("userName");
            String userNumber = bundle.getString("userNumber");
            String userType = bundle.getString("userType");
            String userAvatar = bundle.getString("userAvatar");
            String sign = bundle.getString("sign");

            // userType must be a numeric string: a missing or non-numeric value makes
            // Integer.parseInt throw before the room is entered.
            LiveSDKWithUI.LiveRoomUserModel userModel = new LiveSDKWithUI.LiveRoomUserModel(userName, userAvatar, userNumber,
                    LPConstants.LPUserType.from(Integer.parseInt(userType)));
            // roomId goes through Long.parseLong, so a null or non-numeric roomId throws here
            // instead of reaching the SDK.
            LiveSDKWithUI.enterRoom(mActivity, Long.parseLong(roomId), sign, userModel, ToastUtils::showShort);
        }
    }
}
