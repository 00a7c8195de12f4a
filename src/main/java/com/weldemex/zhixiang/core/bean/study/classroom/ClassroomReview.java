package com.weldemex.zhixiang.core.bean.study.classroom;

import com.weldemex.zhixiang.core.bean.user.User;

import java.io.Serializable;

import lombok.Data;

/**
 * A student's review of a classroom; rating is the number of stars as text, e.g. "4.5".
 */
@Data
public class ClassroomReview implements Serializable {

    private int id;

    private String content;

    private String rating;

    private String createdTime;

    private User user;
}
