package com.weldemex.zhixiang.core.bean.study.thread;

import java.io.Serializable;

/**
 * A question the user asked or answered, in "my questions".
 */
public class MyQAListBean implements Serializable {

    public int id;

    public String title;

    public String type;

    public String postNum;

    public String createdTime;

    /** "course" or "classroom", and its id: where the thread opens. */
    public String targetType;

    public int targetId;

    /** In the answered list, the user's reply. */
    public CourseThreadPost post;
}
