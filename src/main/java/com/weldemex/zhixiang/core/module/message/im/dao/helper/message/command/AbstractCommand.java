/*
 * Base for IM command handlers. The constructor keeps the context, cmd, receiver and entity and
 * wraps the entity in a MessageBody. Subclasses implement invoke and can pass a {title, message}
 * pair to showNotification, which gets the provider from FactoryManager and picks the notification
 * id from the body.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.helper.message.command;

import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.imserver.entity.MessageEntity;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.kuozhi.imserver.listener.IMMessageReceiver;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.FactoryManager;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.provider.NotificationProvider;

/**
 * One IM command (its cmd, e.g. "push") received for the user: invoke handles it.
 */
public abstract class AbstractCommand {
    protected Context mContext;
    protected String mCmd;
    protected IMMessageReceiver mMessageReceiver;
    protected MessageEntity mMessageEntity;
    protected MessageBody mMessageBody;

    public AbstractCommand(Context context, String cmd, IMMessageReceiver messageReceiver, MessageEntity entity) {
        mContext = context;
        mCmd = cmd;
        mMessageReceiver = messageReceiver;
        mMessageEntity = entity;
        // The body is built once here, and showNotification reads its msgNo for the notification
        // id.
        mMessageBody = new MessageBody(entity);
    }

    public abstract void invoke();

    /**
     * Shows content ({title, message}) as a system notification that opens intent; each message gets
     * its own notification.
     */
    protected void showNotification(String[] content, Intent intent) {
        // Anything short of both a title and a message posts nothing.
        if (content == null || content.length < 2) {
            return;
        }
        NotificationProvider provider = FactoryManager.getInstance().create(NotificationProvider.class);
        // Equal msgNo strings give equal ids, so a repeated push reuses its id. Without a msgNo,
        // the current time in milliseconds is cast to int, which keeps only its low 32 bits and
        // may be negative.
        int id = mMessageBody.getMsgNo() == null ? (int) System.currentTimeMillis() : mMessageBody.getMsgNo().hashCode();
        provider.showNotification(id, content[0], content[1], intent);
    }
}
