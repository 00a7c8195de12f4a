/*
 * Supplies the notification for a global announcement. The JSON body's "title" and "message"
 * values, each passed through StringUtils.isCheckNull, become the two lines, and the intent
 * reopens the app with BulletinActivity as the requested screen. processor adds nothing beyond
 * that.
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

import java.util.Map;

/**
 * Handles the school's global announcements: the notification opens the bulletin screen. The IM
 * client keeps the "global" conversation itself, so nothing is stored here.
 */
public class GlobalPushProcessor implements IPushProcessor {

    private Context mContext;
    private MessageBody mMessageBody;

    public GlobalPushProcessor(Context context, MessageBody messageBody) {
        mContext = context;
        mMessageBody = messageBody;
    }

    @Override
    public Intent getNotifyIntent() {
        // The package's launch intent minus its launcher category. With CLEAR_TOP, a running
        // instance of that activity is reused and whatever sits above it is closed.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        intent.removeCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The screen to show is passed as a Class extra keyed "intent_target".
        intent.putExtra("intent_target", BulletinActivity.class);
        return intent;
    }

    @Override
    public String[] getNotificationContent(String content) {
        // The body is read as a flat string map. An absent "title" or "message" key yields null
        // before isCheckNull.
        Map<String, String> bodyMap = GsonUtils.parseJson(content, new TypeToken<LinkedTreeMap<String, String>>() {
        });
        return new String[]{StringUtils.isCheckNull(bodyMap.get("title")), StringUtils.isCheckNull(bodyMap.get("message"))};
    }

    @Override
    public void processor() {
    }
}
