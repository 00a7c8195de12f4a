package com.weldemex.zhixiang.core.bean.study.download;

/**
 * Download state of one lesson, as the download list reads it from the cache: the m3u8 finish
 * value (1 done, 0 downloading, -1 failed).
 */
public class DownloadStatus {

    public int lessonId;

    public int status;
}
