/*
 * Stores question pushes for the current school and feeds them into a conversation. processor
 * opens the school's database by its site domain and skips a msgNo that is already stored.
 * Otherwise it builds a Notify from the JSON body, saves it, and hands it to
 * ThreadNotificationPushHelper together with the same context and body. getNotificationContent and
 * getNotifyIntent describe a notification with the question title and the type's name that opens
 * CourseNotificationActivity.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.commonlib.utils.StringUtils;
import com.weldemex.zhixiang.core.bean.message.im.Notify;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.message.ESDbManager;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.message.NotifyDbHelper;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.message.notification.course.CourseNotificationActivity;
import com.weldemex.zhixiang.core.util.NotificationHelper;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Handles question pushes (question.answered, question.created): each is saved once as a Notify
 * and counted in the "thread" conversation. PushMsgCommand shows no system notification for them.
 */
public class ThreadNotificationPushProcessor implements IPushProcessor {

    private Context mContext;
    private MessageBody mMessageBody;

    public ThreadNotificationPushProcessor(Context context, MessageBody messageBody) {
        mContext = context;
        mMessageBody = messageBody;
    }

    @Override
    public Intent getNotifyIntent() {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        intent.removeCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("intent_target", CourseNotificationActivity.class);
        return intent;
    }

    @Override
    public String[] getNotificationContent(String content) {
        Map<String, String> bodyMap = GsonUtils.parseJson(content, new TypeToken<LinkedTreeMap<String, String>>() {
        });
        // Html.fromHtml parses the markup and toString keeps only the text, so "<b>A &amp; B</b>"
        // becomes "A & B".
        String title = Html.fromHtml(StringUtils.isCheckNull(bodyMap.get("questionTitle"))).toString();
        // The second line is the display name NotificationHelper gives for the body's "type"
        // value.
        return new String[]{title, NotificationHelper.getName(bodyMap.get("type"))};
    }

    @Override
    public void processor() {
        SchoolInfo currentSchool = new SchoolServiceImpl().getCurrentSchool();
        // A new ESDbManager is built on each push for the current school's domain, so each
        // school's rows go to their own file.
        NotifyDbHelper notifyDbHelper = new NotifyDbHelper(mContext,
                new ESDbManager(mContext, currentSchool.getSite().getDomain()));
        // This check must come first and on this same helper, because it records the msgNo that
        // createNotify then saves with the row.
        if (notifyDbHelper.hasNotifyByMsgNo(mMessageBody.getMsgNo())) {
            return;
        }
        Map<String, String> bodyMap = GsonUtils.parseJson(mMessageBody.getBody(), new TypeToken<Map<String, String>>() {
        });
        Notify notify = new Notify();
        notify.setCreatedTime(mMessageBody.getCreatedTime());
        notify.setType(bodyMap.get("type"));
        // Content keeps the whole raw body JSON. ownerId is the IM client id, which is the userId
        // value the list queries filter on.
        notify.setContent(mMessageBody.getBody());
        notify.setTitle(NotificationHelper.getName(bodyMap.get("type")));
        notify.setOwnerId(IMClient.getClient().getClientId());
        notifyDbHelper.createNotify(notify);
        new ThreadNotificationPushHelper.Builder()
                .init(mContext)
                .setMessageBody(mMessageBody).build()
                .updateConvEntity(notify);
    }
}
