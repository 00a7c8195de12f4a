/*
 * One variant in a stream list: its url, bandwidth and program id.
 */
package com.weldemex.zhixiang.core.bean.study.download;

public class M3U8ListItem {
    public String url;
    public int bandwidth;
    public int programId;
}
