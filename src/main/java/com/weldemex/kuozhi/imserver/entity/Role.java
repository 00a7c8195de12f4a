package com.weldemex.kuozhi.imserver.entity;

/**
 * A chat participant kept on the device: a user, course or classroom, by its id (rid) and type,
 * with the name and avatar to show. A Role with rid 0 means no stored role was found.
 */
public class Role {

    private int rid;
    private String type;
    private String nickname;
    private String avatar;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
