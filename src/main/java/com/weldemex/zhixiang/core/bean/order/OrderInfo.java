package com.weldemex.zhixiang.core.bean.order;

import java.io.Serializable;

/*SKELETON*/
public class OrderInfo implements Serializable {

    public static class Coupon implements Serializable {
    }
}
