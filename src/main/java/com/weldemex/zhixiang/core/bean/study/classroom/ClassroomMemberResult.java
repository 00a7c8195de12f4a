package com.weldemex.zhixiang.core.bean.study.classroom;

import java.io.Serializable;

/*SKELETON*/
public class ClassroomMemberResult implements Serializable {

    public static class ClassroomMember implements Serializable {
    }
}
