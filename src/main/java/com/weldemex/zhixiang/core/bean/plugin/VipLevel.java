package com.weldemex.zhixiang.core.bean.plugin;

import java.io.Serializable;

/*SKELETON*/
public class VipLevel implements Serializable {

    public static class SellMode implements Serializable {
    }
}
