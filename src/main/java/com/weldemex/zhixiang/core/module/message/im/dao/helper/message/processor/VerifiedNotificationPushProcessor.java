/*
 * Supplies the notification behaviour for verified-user push messages. getNotifyIntent builds a
 * launch intent for the app's own package and, for follow or unfollow events, names
 * FriendNoticeActivity as the target. getNotificationContent pulls the title and message text out
 * of a JSON payload.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor;

import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.commonlib.utils.StringUtils;
import com.weldemex.zhixiang.core.ui.message.imNotice.FriendNoticeActivity;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

public class VerifiedNotificationPushProcessor implements IPushProcessor {
    private Context mContext;
    private MessageBody mMessageBody;

    public VerifiedNotificationPushProcessor(Context context, MessageBody body) {
        mContext = context;
        mMessageBody = body;
    }

    @Override
    public void processor() {
    }

    @Override
    public Intent getNotifyIntent() {

        Intent intent = mContext.getPackageManager()
                .getLaunchIntentForPackage(mContext.getPackageName());
        // The launcher category is removed and FLAG_ACTIVITY_CLEAR_TOP is added, so an existing
        // instance of the launch activity is brought forward and the activities above it are
        // cleared.
        intent.removeCategory(Intent.CATEGORY_LAUNCHER);
        // 设置启动模式
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LinkedHashMap<String, String> jsonObject = GsonUtils.parseJson(mMessageBody.getBody(),
                new TypeToken<LinkedHashMap<String, String>>() {
                });

        // The message body is parsed as a flat string map. Only "user.follow" and "user.unfollow"
        // add the intent_target extra; any other type returns the plain launch intent.
        String type = jsonObject.get("type");
        switch (type) {
            case "user.follow":
            case "user.unfollow":
                intent.putExtra("intent_target", FriendNoticeActivity.class);
                break;
            default:
                break;
        }
        return intent;
    }

    @Override
    public String[] getNotificationContent(String content) {
        LinkedTreeMap<String, String> dataMap = GsonUtils.parseJson(content,
                new TypeToken<LinkedTreeMap<String, String>>() {
                });
        // Returns a two-element array of {title, message}, and StringUtils.isCheckNull is applied
        // to each looked-up value.
        return new String[]{StringUtils.isCheckNull(dataMap.get("title")),
                StringUtils.isCheckNull(dataMap.get("message"))};
    }
}
