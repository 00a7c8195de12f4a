package com.weldemex.zhixiang.core.bean.user;

import java.io.Serializable;

/*SKELETON*/
public class Session implements Serializable {

    public static class Upload implements Serializable {
    }
}
