package com.weldemex.kuozhi.imserver.entity.message;

/**
 * Whom a message is for: a user, course or classroom by id and type.
 */
public class Destination {

    private int id;
    private String type;
    private String nickname;

    public Destination(int id, String type) {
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
