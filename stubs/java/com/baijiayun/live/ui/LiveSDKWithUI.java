package com.baijiayun.live.ui;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.BJYRoomActivity;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;

/**
 * Stand-in for the Baijiayun live room UI entry: opens the stand-in room screen with the entry.
 */
public class LiveSDKWithUI {

    public static void enterRoom(Context context, LPSignEnterRoomModel model) {
        Intent intent = new Intent(context, BJYRoomActivity.class);
        intent.putExtra("roomId", model.roomId);
        intent.putExtra("userName", model.userName);
        intent.putExtra("userNumber", model.userNumber);
        intent.putExtra("userType", String.valueOf(model.userType));
        context.startActivity(intent);
    }
}
