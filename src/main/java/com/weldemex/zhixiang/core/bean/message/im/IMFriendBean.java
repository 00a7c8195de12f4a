package com.weldemex.zhixiang.core.bean.message.im;

import com.weldemex.zhixiang.core.bean.Avatar;

import java.io.Serializable;

import lombok.Data;

/**
 * A friend as the v3 API lists it.
 */
@Data
public class IMFriendBean implements Serializable {

    private int id;

    private String nickname;

    private String title;

    private Avatar avatar;
}
