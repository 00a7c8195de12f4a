package com.weldemex.zhixiang.core.bean.message.im;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.kuozhi.imserver.entity.MessageEntity;
import com.weldemex.kuozhi.imserver.entity.message.Destination;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;

/**
 * A row of the news list: one conversation with its latest message. fromId is the conversation's
 * target (user, course or classroom), createdTime the latest message's time in milliseconds.
 */
public class New {

    public int id;

    public String convNo;

    public String type;

    public int fromId;

    public String title;

    public String imgUrl;

    public int unread;

    public long createdTime;

    private MessageBody content;

    public New() {
    }

    public New(ConvEntity convEntity) {
        id = convEntity.getId();
        convNo = convEntity.getConvNo();
        type = convEntity.getType();
        fromId = convEntity.getTargetId();
        title = convEntity.getTargetName();
        imgUrl = convEntity.getAvatar();
        unread = convEntity.getUnRead();
        createdTime = convEntity.getUpdatedTime();
        if (convEntity.getLaterMsg() != null) {
            try {
                content = new Gson().fromJson(convEntity.getLaterMsg(), MessageBody.class);
            } catch (JsonSyntaxException e) {
                content = new MessageBody(MessageBody.TYPE_TEXT, convEntity.getLaterMsg());
            }
        }
    }

    /**
     * A row for a conversation first seen through this message: a course or classroom chat is
     * the destination's row, a one-to-one chat the sender's.
     */
    public New(MessageEntity messageEntity) {
        content = new MessageBody(messageEntity);
        convNo = messageEntity.getConvNo();
        createdTime = content.getCreatedTime();
        Destination destination = content.getDestination();
        if (destination != null && !"user".equals(destination.getType())) {
            type = destination.getType();
            fromId = destination.getId();
            title = destination.getNickname();
        } else {
            type = content.getSource().getType();
            fromId = messageEntity.getFromId();
            title = messageEntity.getFromName();
        }
    }

    /**
     * The latest message.
     */
    public MessageBody getContent() {
        return content;
    }

    public void setContent(MessageBody content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
