/*
 * Holds one thread of a course as a serializable object with public fields; its author is a User,
 * and postNum and createdTime are kept as text.
 */
package com.weldemex.zhixiang.core.bean.study.thread;

import com.weldemex.zhixiang.core.bean.user.User;

import java.io.Serializable;

/**
 * A question or discussion thread of a course.
 */
public class CourseThread implements Serializable {

    public int id;

    public int courseId;

    public String type;

    public String title;

    public String content;

    public String postNum;

    public String createdTime;

    public User user;
}
