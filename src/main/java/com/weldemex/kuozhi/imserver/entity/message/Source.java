package com.weldemex.kuozhi.imserver.entity.message;

/**
 * Who or what a message comes from: a user for chat messages, or the kind of server event
 * ("course", "classroom", "news", "global", "batch_notification", "user", "lesson"...) for pushes.
 */
public class Source {

    private int id;
    private String type;
    private String nickname;

    public Source(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
