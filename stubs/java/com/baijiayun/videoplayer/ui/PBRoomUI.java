package com.baijiayun.videoplayer.ui;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.BJYRoomActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

/**
 * Stand-in for the Baijiayun playback room entry: opens the stand-in room screen with the
 * playback's class id.
 */
public class PBRoomUI {

    /** Told why the playback room could not open. */
    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String msg);
    }

    public static void enterPBRoom(Context context, String classId, String token, String sessionId,
                                   VideoPlayerConfig config, OnEnterPBRoomFailedListener listener) {
        Intent intent = new Intent(context, BJYRoomActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("replay", true);
        context.startActivity(intent);
    }
}
