/*
 * Wraps a single duration value set through the constructor.
 */
package com.weldemex.zhixiang.core.bean.study.common;

public class WatchDataReq {

    public int duration;

    public WatchDataReq(int duration) {
        this.duration = duration;
    }
}
