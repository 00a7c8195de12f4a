/*
 * Kinds of downloadable media, each with a display description and a private index that has no
 * getter here.
 */
package com.weldemex.zhixiang.core.bean.study.download.db;

public enum MediaType {
    m3u8("M3U8视频", 1),
    ppt("PPT", 2),
    PaaS("PaaS", 3),
    LiveCloud("live_cloud", 4);

    private int index;
    public String desc;

    private MediaType(String desc, int index) {
        this.desc = desc;
        this.index = index;
    }
}
