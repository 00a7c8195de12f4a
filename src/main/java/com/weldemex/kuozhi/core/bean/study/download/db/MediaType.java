/*
 * Lists the media kinds m3u8, ppt and PaaS, each pairing a display description with a numeric
 * index.
 */
package com.weldemex.kuozhi.core.bean.study.download.db;

public enum MediaType {
    m3u8("M3U8视频", 1),
    ppt("PPT", 2),
    PaaS("PaaS", 3),;

    private int index;

    public String desc;

    MediaType(String desc, int index) {
        this.desc = desc;
        this.index = index;
    }

}
