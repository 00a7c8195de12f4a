/*
 * Starts a player screen from the given activity, choosing the playback screen or the live screen
 * from a boolean flag in the argument bundle.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.live.helper.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talkfun.player.activity.LiveNativeActivity;
import com.talkfun.player.activity.PlaybackNativeActivity;

public class TalkFunLivePlayerAction {

    /**
     * Serves both as the Intent's context and as the object that starts the chosen screen.
     */
    private Activity mActivity;

    public TalkFunLivePlayerAction(Activity activity) {
        mActivity = activity;
    }
    /**
     * The whole bundle is forwarded unchanged as extras. A missing replayState opens the live
     * activity.
     */
    public void invoke(Bundle argsBundle) {
        // A non-boolean value stored under this key also yields false, so the live screen opens.
        boolean isReplay = argsBundle.getBoolean("replayState", false);

        Intent intent;
        if (isReplay) {
            intent = new Intent(mActivity, PlaybackNativeActivity.class);
            intent.putExtras(argsBundle);
        } else {
            intent = new Intent(mActivity, LiveNativeActivity.class);
            intent.putExtras(argsBundle);
        }
        mActivity.startActivity(intent);
    }
}
