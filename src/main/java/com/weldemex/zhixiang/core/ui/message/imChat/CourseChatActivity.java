/*
 * Runs the same flow for course group chats. launch forwards a caller-built Bundle unchanged as
 * intent extras, so the caller must fill in the keys listed above. getTargetType sends "course"
 * together with mFromId in loadConvNo, whose JSON answer goes to onGroupConvNo, and clear events
 * arrive on the main thread and go to reloadIfThisConversation.
 */
package com.weldemex.zhixiang.core.ui.message.imChat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Group chat of a course. Extras: from_id (the course), from_name, conv_no when known, show_type.
 */
public class CourseChatActivity extends ImChatActivity {

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CourseChatActivity.class);
        // Extras are copied from the bundle as given; nothing here checks that from_id or conv_no
        // is present.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected String getTargetType() {
        return "course";
    }

    @Override
    protected void loadConvNo() {
        mIMService.getGroupConvNo(mFromId, getTargetType(), WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject object) {
                        onGroupConvNo(object);
                    }
                });
    }

    /**
     * Delivered on the main thread, and the event is passed unchanged to reloadIfThisConversation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearMessage(MessageEvent event) {
        reloadIfThisConversation(event);
    }
}
