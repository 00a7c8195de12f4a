/*
 * Download state of one media item, built with its id and type and then filled from an M3U8DbModel
 * by from, which returns this.
 */
package com.weldemex.zhixiang.core.bean.study.download.db;

import com.weldemex.zhixiang.core.bean.study.download.M3U8DbModel;

public class MediaDownloadDB {

    public int mediaId;
    public MediaType mediaType;
    public String resNo;
    public String playList;
    public int totalNum;
    public int downNum;
    public int status; // 下载媒体资源是否完成 0：否，1：是

    public MediaDownloadDB(int mediaId, MediaType mediaType) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
    }

    public MediaDownloadDB from(M3U8DbModel m3U8DbModel) {
        // Any finish value other than 1 becomes 0, so status stays 0 or 1.
        status = m3U8DbModel.finish == 1 ? m3U8DbModel.finish : 0;
        totalNum = m3U8DbModel.totalNum;
        // A finished playlist reports every part downloaded: with finish 1 and totalNum 12,
        // downNum is 12 whatever downloadNum says.
        downNum = (m3U8DbModel.finish == 1) ? m3U8DbModel.totalNum : m3U8DbModel.downloadNum;
        playList = m3U8DbModel.playList;

        return this;
    }
}
