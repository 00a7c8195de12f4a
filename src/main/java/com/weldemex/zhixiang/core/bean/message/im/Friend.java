package com.weldemex.zhixiang.core.bean.message.im;

import java.io.Serializable;

/**
 * A user the current user follows, as listed in the friend list; sortLetters is the index letter
 * the list groups it under.
 */
public class Friend implements Serializable {

    public int id;

    public String nickname;

    public String title;

    public String mediumAvatar;

    private String sortLetters;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMediumAvatar() {
        return mediumAvatar;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
