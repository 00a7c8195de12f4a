package com.weldemex.zhixiang.core.bean.user.infocollect;

import java.io.Serializable;

/*SKELETON*/
public class UserInfoCollectEventRes implements Serializable {

    public static class Action implements Serializable {
    }
}
