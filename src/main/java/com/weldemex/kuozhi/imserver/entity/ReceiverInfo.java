package com.weldemex.kuozhi.imserver.entity;

/**
 * Says what a message receiver shows: a type ("list" for the conversation list, or the
 * conversation type of a chat screen) and an id (the convNo a chat screen shows, "0" for none).
 * IMClient leaves the unread count of a conversation alone while a receiver with its convNo as id
 * is registered, because that conversation is on screen.
 */
public class ReceiverInfo {

    private String type;
    private String id;

    public ReceiverInfo(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
