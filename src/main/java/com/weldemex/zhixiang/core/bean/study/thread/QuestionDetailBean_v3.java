/*
 * Holds one question or discussion from the v3 API, with the same fields as QuestionDetailBean,
 * but the author is a full User and the target reuses that class's TargetBean.
 */
package com.weldemex.zhixiang.core.bean.study.thread;

import com.weldemex.zhixiang.core.bean.user.User;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A question or discussion as the v3 API answers it.
 */
@Data
public class QuestionDetailBean_v3 implements Serializable {

    private int id;

    private String type;

    private String isElite;

    private String title;

    private String content;

    private String createdTime;

    private String nice;

    private List<String> imgs;

    private User user;

    private QuestionDetailBean.TargetBean target;
}
