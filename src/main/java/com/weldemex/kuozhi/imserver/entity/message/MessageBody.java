package com.weldemex.kuozhi.imserver.entity.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.weldemex.kuozhi.imserver.entity.MessageEntity;

/**
 * The content of a message, carried as JSON in MessageEntity.msg:
 * {"type":"text","body":"...","msgNo":"...","convNo":"...","createdTime":ms,
 * "source":{"id":1,"type":"user","nickname":"..."},"destination":{"id":2,"type":"user"}}.
 * type is "text", "image", "audio" for chat messages and "push" for server notifications, whose
 * body is itself a JSON object as a string ({"type":"course.join","title":"...","message":"..."}).
 */
public class MessageBody {

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_AUDIO = "audio";

    private static final Gson GSON = new Gson();

    private String type;
    private String body;
    private String msgNo;
    private String convNo;
    private long createdTime;
    private Source source;
    private Destination destination;

    public MessageBody(String type, String body) {
        this.type = type;
        this.body = body;
        this.createdTime = System.currentTimeMillis();
    }

    /**
     * Reads the body from the entity's msg JSON. Numbers and times the JSON lacks are taken from
     * the entity, and a msg that is no JSON at all becomes a text body.
     */
    public MessageBody(MessageEntity entity) {
        MessageBody parsed = null;
        try {
            parsed = GSON.fromJson(entity.getMsg(), MessageBody.class);
        } catch (JsonSyntaxException e) {
            parsed = null;
        }
        if (parsed != null) {
            type = parsed.type;
            body = parsed.body;
            msgNo = parsed.msgNo;
            convNo = parsed.convNo;
            createdTime = parsed.createdTime;
            source = parsed.source;
            destination = parsed.destination;
        } else {
            type = TYPE_TEXT;
            body = entity.getMsg();
        }
        if (msgNo == null) {
            msgNo = entity.getMsgNo();
        }
        if (convNo == null) {
            convNo = entity.getConvNo();
        }
        if (createdTime == 0) {
            createdTime = entity.getTime() * 1000L;
        }
        if (source == null) {
            source = new Source(entity.getFromId(), "user");
            source.setNickname(entity.getFromName());
        }
    }

    public static MessageBody fromJson(String json) {
        try {
            return GSON.fromJson(json, MessageBody.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    public String getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public String getConvNo() {
        return convNo;
    }

    public void setConvNo(String convNo) {
        this.convNo = convNo;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }
}
