/*
 * Plain serializable holder for one course review: the reviewer, a rating and content kept as
 * strings, an update time and the reviewed course.
 */
package com.weldemex.zhixiang.core.bean.study.courseset;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.user.User;

import java.io.Serializable;

public class CourseReview implements Serializable {

    public User user;
    public String rating;
    public String content;
    public String updatedTime;
    public CourseProject course;
}
