/*
 * Turns a school batch-notification push into notification text and a tap intent for
 * PushMsgCommand, parsing the JSON body separately in each method; processor() is empty.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor;

import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.commonlib.utils.StringUtils;
import com.weldemex.zhixiang.core.ui.message.im.BulletinActivity;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Handles batch school notifications: the notification opens the bulletin screen. The IM client
 * keeps the "batch_notification" conversation itself, so nothing is stored here.
 */
public class SchoolNotificationPushProcessor implements IPushProcessor {

    private Context mContext;
    private MessageBody mMessageBody;

    public SchoolNotificationPushProcessor(Context mContext, MessageBody mMessageBody) {
        this.mContext = mContext;
        this.mMessageBody = mMessageBody;
    }

    @Override
    public Intent getNotifyIntent() {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        intent.removeCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Reads the type from the stored message body, not from the argument passed to
        // getNotificationContent.
        Map<String, String> bodyMap = GsonUtils.parseJson(mMessageBody.getBody(), new TypeToken<LinkedHashMap<String, String>>() {
        });
        // Only "batch_notification.publish" sets a target screen; any other type returns the plain
        // launch intent with no "intent_target" extra.
        switch (bodyMap.get("type")) {
            case "batch_notification.publish":
                intent.putExtra("intent_target", BulletinActivity.class);
                break;
        }
        return intent;
    }

    @Override
    public String[] getNotificationContent(String content) {
        Map<String, String> bodyMap = GsonUtils.parseJson(content, new TypeToken<LinkedTreeMap<String, String>>() {
        });
        // The title and message are taken as sent, without the HTML stripping that the course
        // processor applies.
        String title = StringUtils.isCheckNull(bodyMap.get("title"));
        String message = StringUtils.isCheckNull(bodyMap.get("message"));
        return new String[]{title, message};
    }

    @Override
    public void processor() {

    }
}
