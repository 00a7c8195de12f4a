/*
 * Builds through Builder, then each updateConvEntity call loads the conversation numbered
 * "notify", or creates it if it is absent. It then makes the message body the latest message,
 * moves the update time to the notice's time, adds one unread and saves the conversation. Last, it
 * posts a sticky MessageEvent with code 40.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor;

import android.content.Context;

import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.message.im.Notify;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes each course notification push into one shared local conversation ("notify"), creating it
 * on first use. Both the context and the message body must be set on the Builder; the context is read only
 * when the conversation has to be created.
 */
public class CourseNotificationPushHelper {
    private Context mContext;
    private MessageBody mMessageBody;

    private CourseNotificationPushHelper(Builder builder) {
        mContext = builder.mContext;
        mMessageBody = builder.mMessageBody;
    }

    public void updateConvEntity(Notify notify) {
        // All these notifications share one conversation, keyed by the fixed number "notify".
        ConvEntity conversation = IMClient.getClient().getConvManager().getConvByConvNo("notify");
        // A newly created conversation starts at unread 0, so the first notification ends with
        // unread 1.
        if (conversation == null) {
            conversation = createConvEntityFromNotify(notify);
        }
        // A created time of 0 means it was never set, and a newly created conversation has none.
        // Only that first notice's time is kept; later notices leave it alone.
        if (conversation.getCreatedTime() == 0) {
            conversation.setCreatedTime(notify.getCreatedTime());
        }
        // mMessageBody is dereferenced here, and build() does not check that it was set.
        conversation.setLaterMsg(mMessageBody.toJson());
        conversation.setUpdatedTime(notify.getCreatedTime());
        // Each call adds exactly one, so 2 unread becomes 3.
        conversation.setUnRead(conversation.getUnRead() + 1);
        conversation.setUid(IMClient.getClient().getClientId());
        IMClient.getClient().getConvManager().updateConvByConvNo(conversation);
        // The event is posted sticky, so a subscriber that registers later still receives the
        // latest one.
        EventBus.getDefault().postSticky(new MessageEvent<>(40));
    }

    // 如果当前会话不存在，创建一个新的会话
    private ConvEntity createConvEntityFromNotify(Notify notify) {
        ConvEntity convEntity = new ConvEntity();
        convEntity.setType("notify");
        convEntity.setConvNo("notify");
        convEntity.setUpdatedTime(notify.getCreatedTime());
        int drawable = mContext.getResources().getIdentifier("ic_launcher", "drawable", mContext.getPackageName());
        convEntity.setAvatar("drawable://" + drawable);
        convEntity.setTargetId(0);
        convEntity.setTargetName("\u8bfe\u7a0b\u901a\u77e5");
        convEntity.setUnRead(0);
        convEntity.setLaterMsg(mMessageBody.toJson());
        convEntity.setUid(IMClient.getClient().getClientId());
        // The new conversation is stored here and then updated again by the caller.
        IMClient.getClient().getConvManager().createConv(convEntity);
        return convEntity;
    }


    public static class Builder {
        private Context mContext;
        private MessageBody mMessageBody;

        public Builder init(Context context) {
            mContext = context;
            return this;
        }

        public Builder setMessageBody(MessageBody messageBody) {
            mMessageBody = messageBody;
            return this;
        }

        public CourseNotificationPushHelper build() {
            return new CourseNotificationPushHelper(this);
        }
    }

}
