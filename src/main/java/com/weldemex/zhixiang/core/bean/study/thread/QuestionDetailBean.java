package com.weldemex.zhixiang.core.bean.study.thread;

import java.io.Serializable;

/*SKELETON*/
public class QuestionDetailBean implements Serializable {

    public static class TargetBean implements Serializable {
    }

    public static class UserBean implements Serializable {
    }
}
