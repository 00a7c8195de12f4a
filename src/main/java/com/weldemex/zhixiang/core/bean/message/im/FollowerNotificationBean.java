package com.weldemex.zhixiang.core.bean.message.im;

import java.io.Serializable;

/*SKELETON*/
public class FollowerNotificationBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
