package com.weldemex.zhixiang.core.bean.study.download;

import java.io.Serializable;

/**
 * A downloaded (or downloading) m3u8 lesson of a user on a school host. finish is 1 when done,
 * 0 while downloading, -1 after a failure; playList is the local play list (JSON of urls).
 */
public class M3U8DbModel implements Serializable {

    public int id;

    public int lessonId;

    public int courseId;

    public int userId;

    public String host;

    public int finish;

    public int totalNum;

    public int downloadNum;

    public String playList;

    public String resNo;
}
