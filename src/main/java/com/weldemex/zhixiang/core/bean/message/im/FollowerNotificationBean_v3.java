package com.weldemex.zhixiang.core.bean.message.im;

import java.io.Serializable;

/*SKELETON*/
public class FollowerNotificationBean_v3 implements Serializable {

    public static class DataBean implements Serializable {
    }
}
