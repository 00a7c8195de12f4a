package com.weldemex.zhixiang.core.bean.message.im;

import java.io.Serializable;

import lombok.Data;

/**
 * A user found by the friend search; friendship is "friend", "following" or "none".
 */
@Data
public class SearchFriendBean implements Serializable {

    private int id;

    private String nickname;

    private String mediumAvatar = "";

    private String friendship;
}
