/*
 * Turns a pushed article into notification data. getNotificationContent reads the "title" and
 * "message" keys of the JSON body, passing each through StringUtils.isCheckNull. getNotifyIntent
 * relaunches the app with NewsActivity named as the target screen. processor does no work.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor;

import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.commonlib.utils.StringUtils;
import com.weldemex.zhixiang.core.ui.message.im.NewsActivity;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Handles pushed news articles: the notification opens the message screen, whose "news" row leads
 * to the article list. The IM client keeps the "news" conversation itself, so nothing is stored here.
 */
public class ArticlePushProcessor implements IPushProcessor {

    private Context mContext;
    private MessageBody mMessageBody;

    public ArticlePushProcessor(Context context, MessageBody messageBody) {
        mContext = context;
        mMessageBody = messageBody;
    }

    @Override
    public Intent getNotifyIntent() {
        // Starts from the app's own launch intent. CLEAR_TOP closes the activities above an
        // already running instance of the launched activity instead of stacking a new one.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        intent.removeCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The target screen travels as a Class extra under "intent_target".
        intent.putExtra("intent_target", NewsActivity.class);
        return intent;
    }

    @Override
    public String[] getNotificationContent(String content) {
        // A key missing from the JSON gives null from get, and that null is what reaches
        // isCheckNull.
        Map<String, String> bodyMap = GsonUtils.parseJson(content, new TypeToken<LinkedTreeMap<String, String>>() {
        });
        return new String[]{StringUtils.isCheckNull(bodyMap.get("title")), StringUtils.isCheckNull(bodyMap.get("message"))};
    }

    @Override
    public void processor() {
    }
}
