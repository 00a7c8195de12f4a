package com.gensee.glivesdk;

import android.app.Activity;
import android.content.Intent;

import com.gensee.entity.LoginResEntity;
import com.gensee.glivesdk.entity.JoinParams;
import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.glivesdk.glive.live.LiveAcitivity;

/**
 * Opens the live room screen for join parameters, and keeps the room-wide display flags.
 */
public class GSRoomManager {

    /** Whether the rooms offer share buttons (set from the join parameters). */
    public static boolean isShowShare = false;
    /** Whether the room was opened from a live list, so closing it returns there. */
    public static boolean isFromLiveList = false;
    /** The site login result the next room joins with, if any; taken by that room. */
    static LoginResEntity pendingLoginRes;

    /**
     * The login result handed to the room being opened, once.
     */
    public static LoginResEntity takePendingLoginRes() {
        LoginResEntity res = pendingLoginRes;
        pendingLoginRes = null;
        return res;
    }

    /**
     * Starts LiveAcitivity for the room. pubMode other than 0 opens it in publish (host) mode.
     * With a login result the room joins with the site's web API, otherwise with joinParams.
     */
    public static void jumpToLiveRoom(Activity activity, String launchFrom, int pubMode, String scanMsg,
                                      LoginResEntity loginResEntity, JoinParams joinParams, boolean fromLiveList) {
        isFromLiveList = fromLiveList;
        Intent intent = new Intent(activity, LiveAcitivity.class);
        intent.putExtra(launchFrom, true);
        intent.putExtra("APP_PUB_DEF_PUBLISH", pubMode != 0);
        intent.putExtra(BaseLiveActivity.EXTRA_JOIN_PARAMS, joinParams);
        if (scanMsg != null) {
            intent.putExtra(BaseLiveActivity.EXTRA_SCAN_MSG, scanMsg);
        }
        pendingLoginRes = loginResEntity;
        activity.startActivity(intent);
    }
}
