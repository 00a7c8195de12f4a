/*
 * Runs the group chat of one classroom on top of ImChatActivity. launch packs the classroom id,
 * title and conversation number into the intent, and getTargetType names the target kind.
 * loadConvNo asks the IM service for the group conversation and passes the JSON answer to
 * onGroupConvNo. A MessageEvent from the event bus is delivered on the main thread and handed to
 * reloadIfThisConversation.
 */
package com.weldemex.zhixiang.core.ui.message.imChat;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Group chat of a classroom. Extras: from_id (the classroom), from_name, conv_no when known.
 */
public class ClassroomChatActivity extends ImChatActivity {

    public static void launch(Context context, int classroomId, String title, String convNo) {
        Intent intent = new Intent(context, ClassroomChatActivity.class);
        intent.putExtra(FROM_ID, classroomId);
        intent.putExtra(FROM_NAME, title);
        intent.putExtra(CONV_NO, convNo);
        context.startActivity(intent);
    }

    @Override
    protected String getTargetType() {
        // Sent together with mFromId in loadConvNo, so the request asks for a classroom group
        // rather than a course group.
        return "classroom";
    }

    @Override
    protected void loadConvNo() {
        // The request uses the app-wide token, and its subscription is kept in mSubscriptions.
        mIMService.getGroupConvNo(mFromId, getTargetType(), WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject object) {
                        onGroupConvNo(object);
                    }
                });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearChatHistory(MessageEvent event) {
        reloadIfThisConversation(event);
    }
}
