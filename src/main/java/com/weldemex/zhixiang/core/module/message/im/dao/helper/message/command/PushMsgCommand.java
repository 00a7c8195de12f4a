/*
 * Handles a "push" IM message: it picks a push processor from the message source type, has it
 * build the notification text and run its own processing, then shows a system notification. The
 * course, classroom, coupon, vip and testpaper sources share one branch. That branch first
 * readdresses the message to the logged-in user and may send question events to the thread
 * processor. A source type with no case leaves no processor, so the message is dropped without any
 * notification. The body is parsed as a flat string-to-string JSON map twice: once to choose the
 * processor and once to decide whether to notify.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.helper.message.command;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.kuozhi.imserver.entity.MessageEntity;
import com.weldemex.kuozhi.imserver.entity.message.Destination;
import com.weldemex.kuozhi.imserver.listener.IMMessageReceiver;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor.ArticlePushProcessor;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor.CourseNotificationPushProcessor;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor.GlobalPushProcessor;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor.IPushProcessor;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor.LessonPushProcessor;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor.SchoolNotificationPushProcessor;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor.ThreadNotificationPushProcessor;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor.VerifiedNotificationPushProcessor;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class PushMsgCommand extends AbstractCommand {
    public PushMsgCommand(Context mContext, IMMessageReceiver mMessageReceiver, MessageEntity entity) {
        // Registers this command under the name "push", which is passed to AbstractCommand.
        super(mContext, "push", mMessageReceiver, entity);
    }

    @Override
    public void invoke() {
        IPushProcessor processor = null;
        String sourceType = mMessageBody.getSource().getType();
        LogUtils.dTag("flag--", "onInvoke: " + sourceType);
        switch (sourceType) {
            case "news":
                processor = new ArticlePushProcessor(mContext, mMessageBody);
                break;
            case "course":
            case "classroom":
            case "coupon":
            case "vip":
            case "testpaper": {
                // Stays 0 if reading the user info throws, so the destination then becomes user 0.
                int userId = 0;
                try {
                    userId = ApiTokenUtils.getUserInfo().id;
                } catch (Exception e) {
                    //ignore
                }
                Map<String, String> bodyMap = GsonUtils.parseJson(mMessageBody.getBody(), new TypeToken<HashMap<String, String>>() {
                });
                // Set before the processor is built, so the chosen processor receives the message
                // already addressed to the current user.
                mMessageBody.setDestination(new Destination(userId, "user"));
                String type = bodyMap.get("type");
                // Example: source "course" with body type "question.created" goes to
                // ThreadNotificationPushProcessor, while body type "course.join" falls through to
                // CourseNotificationPushProcessor.
                if ("question.answered".equals(type) || "question.created".equals(type)) {
                    processor = new ThreadNotificationPushProcessor(mContext, mMessageBody);
                    break;
                }
                processor = new CourseNotificationPushProcessor(mContext, mMessageBody);
                break;
            }
            case "lesson":
                processor = new LessonPushProcessor(mContext, mMessageBody);
                break;
            case "global":
                processor = new GlobalPushProcessor(mContext, mMessageBody);
                break;
            case "batch_notification":
                processor = new SchoolNotificationPushProcessor(mContext, mMessageBody);
                break;
            case "user":
                processor = new VerifiedNotificationPushProcessor(mContext, mMessageBody);
                break;
        }
        if (processor != null) {
            // The text is built before processor() runs and shown only after it; processor() still
            // runs for question types even when the notification is skipped below.
            String[] containts = processor.getNotificationContent(mMessageBody.getBody());
            processor.processor();
            Map<String, String> bodyMap = GsonUtils.parseJson(mMessageBody.getBody(), new TypeToken<HashMap<String, String>>() {
            });
            String type = bodyMap.get("type");
            if(!"question.answered".equals(type) && !"question.created".equals(type)){//问题提问和回复不显示通知
                showNotification(containts, processor.getNotifyIntent());
            }
        }
    }
}
