package com.weldemex.zhixiang.core.bean.study.classroom;

import com.weldemex.zhixiang.core.bean.user.User;

import java.io.Serializable;

import lombok.Data;

/**
 * A member of a classroom as the v3 list answers it.
 */
@Data
public class ClassroomMemberBean implements Serializable {

    private int id;

    private User user;
}
