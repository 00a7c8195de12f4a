package com.weldemex.zhixiang.core.bean.study.thread;

import com.weldemex.zhixiang.core.bean.user.User;

import java.io.Serializable;

/**
 * A post (reply) in a course thread.
 */
public class CourseThreadPost implements Serializable {

    public int id;

    public int threadId;

    public String content;

    public String createdTime;

    public User user;
}
