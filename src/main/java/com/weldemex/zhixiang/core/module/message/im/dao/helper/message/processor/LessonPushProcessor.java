/*
 * Supplies the notification for a lesson push: its "title" and "message" come from the JSON body
 * through StringUtils.isCheckNull, and tapping it reopens the app without naming any target
 * screen. processor is empty.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor;

import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.commonlib.utils.StringUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Handles lesson pushes (a live lesson about to start and the like): only a notification that
 * opens the app, nothing is stored.
 */
public class LessonPushProcessor implements IPushProcessor {

    private Context mContext;
    private MessageBody mMessageBody;

    public LessonPushProcessor(Context context, MessageBody messageBody) {
        mContext = context;
        mMessageBody = messageBody;
    }

    @Override
    public Intent getNotifyIntent() {
        // Same launch intent as the other push types, but no "intent_target" extra is added, so
        // only the launched activity is brought forward.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        intent.removeCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public String[] getNotificationContent(String content) {
        // Missing keys come back from the map as null and are handed to isCheckNull unchanged.
        Map<String, String> bodyMap = GsonUtils.parseJson(content, new TypeToken<LinkedTreeMap<String, String>>() {
        });
        return new String[]{StringUtils.isCheckNull(bodyMap.get("title")), StringUtils.isCheckNull(bodyMap.get("message"))};
    }

    @Override
    public void processor() {
    }
}
