package com.weldemex.zhixiang.core.bean.study.thread;

import java.io.Serializable;

/*SKELETON*/
public class QAReplayResultBean implements Serializable {

    public static class ResourcesBean implements Serializable {
    }

    public static class UserBean implements Serializable {
    }
}
