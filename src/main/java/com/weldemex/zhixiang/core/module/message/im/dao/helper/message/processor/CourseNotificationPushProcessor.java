/*
 * Handles course-related pushes. It turns the JSON body into a notification title and message and
 * supplies a launch intent aimed at the course notification screen. It also stores the push as a
 * Notify record and then updates its conversation. processor() checks the message number first, so
 * a repeated push is not stored twice. Most types keep the title and message from the body
 * unchanged; only question events rewrite them.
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
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.NotificationHelper;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class CourseNotificationPushProcessor implements IPushProcessor {

    private Context mContext;
    private MessageBody mMessageBody;

    public CourseNotificationPushProcessor(Context mContext, MessageBody mMessageBody) {
        this.mContext = mContext;
        this.mMessageBody = mMessageBody;
    }

    @Override
    public Intent getNotifyIntent() {
        // Starts from the app's own launch intent and removes the launcher category; CLEAR_TOP
        // clears activities above the target if it is already running, and "intent_target" names
        // the screen to open.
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
        String title, message;

        // The switch below needs a non-null type.
        String notifyName = StringUtils.isCheckNull(bodyMap.get("type"));
        // Html.fromHtml strips markup, so a title of "<b>New</b>" becomes "New".
        title = Html.fromHtml(StringUtils.isCheckNull(bodyMap.get("title"))).toString();
        message = Html.fromHtml(StringUtils.isCheckNull(bodyMap.get("message"))).toString();

        // The listed non-question types only break, keeping the body's title and message, and
        // unlisted types behave the same way.
        switch (notifyName) {
            case "course.thread.update":
            case "course.thread.delete":
            case "course.thread.stick":
            case "course.thread.unstick":
            case "course.thread.elite":
            case "course.thread.unelite":
            case "course.thread.post.update":
            case "course.thread.post.delete":
            case "course.thread.post.at":
                break;
            case "live.start":
                break;
            case "live_start":
                break;
            case "classroom.join":
            case "classroom.quit":
            case "classroom.deadline":
            case "classroom.announcement.create":
            case "course.deadline":
            case "course.join":
            case "course.quit":
            case "course.announcement.create":
                break;
            case "question.answered":
                // For answers, the title comes from questionTitle instead of title, and the
                // message is fixed text.
                title = StringUtils.isCheckNull(Html.fromHtml(bodyMap.get("questionTitle")).toString());
                title = AppUtil.coverCourseAbout(title);
                message = String.format("%s", "您收到一条问答回复");
                break;
            case "question.created":
                // For new questions, the body title is kept but passed through coverCourseAbout,
                // and the question title moves into the message.
                title = AppUtil.coverCourseAbout(title);
                message = String.format("「课程问答」:%s", StringUtils.isCheckNull(Html.fromHtml(bodyMap.get("questionTitle")).toString()));
                break;
        }
        return new String[]{title, message};
    }

    @Override
    public void processor() {
        SchoolInfo currentSchool = new SchoolServiceImpl().getCurrentSchool();
        // The database manager is opened for the current school's site domain.
        ESDbManager esDbManager = new ESDbManager(mContext, currentSchool.getSite().getDomain());
        NotifyDbHelper notifyDbHelper = new NotifyDbHelper(mContext, esDbManager);

        // A push whose msgNo already has a Notify is ignored entirely, including the conversation
        // update.
        if (notifyDbHelper.hasNotifyByMsgNo(mMessageBody.getMsgNo())) {
            return;
        }

        Map<String, String> bodyMap = GsonUtils.parseJson(mMessageBody.getBody(), new TypeToken<Map<String, String>>() {
        });

        Notify notify = new Notify();
        notify.setCreatedTime(mMessageBody.getCreatedTime());
        notify.setType(bodyMap.get("type"));
        notify.setContent(mMessageBody.getBody());
        // The stored title is a display name derived from the type, not the body's title.
        notify.setTitle(NotificationHelper.getName(bodyMap.get("type")));
        // Records the IM client id as the owner, tying the notification to the connected account.
        notify.setOwnerId(IMClient.getClient().getClientId());
        notifyDbHelper.createNotify(notify);
        CourseNotificationPushHelper helper = new CourseNotificationPushHelper.Builder()
                .init(mContext)
                .setMessageBody(mMessageBody).build();
        // Runs after createNotify, so the conversation is updated from the notification that was
        // just saved.
        helper.updateConvEntity(notify);
    }
}
