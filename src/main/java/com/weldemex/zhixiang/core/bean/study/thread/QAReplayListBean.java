package com.weldemex.zhixiang.core.bean.study.thread;

import com.weldemex.zhixiang.core.bean.user.User;

import java.io.Serializable;

import lombok.Data;

/**
 * A reply to a thread as the v3 list answers it.
 */
@Data
public class QAReplayListBean implements Serializable {

    private int id;

    private String content;

    private String createdTime;

    private User user;
}
