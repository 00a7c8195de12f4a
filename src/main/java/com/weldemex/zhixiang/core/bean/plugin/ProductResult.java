package com.weldemex.zhixiang.core.bean.plugin;

import java.io.Serializable;

/*SKELETON*/
public class ProductResult implements Serializable {

    public static class Product implements Serializable {
    }
}
