/*
 * Tracks download progress for one media item. It is built with the item's id and type, then
 * filled from an M3U8DbModel.
 */
package com.weldemex.kuozhi.core.bean.study.download.db;

import com.weldemex.kuozhi.core.bean.study.download.M3U8DbModel;

public class MediaDownloadDB {

    /*
    * MediaType:对应MediaType的视频或者PPT
    * */
    public MediaType mediaType;
    /*
    * m3u8视频或ppt是否下载完成
    * 1:完成
    * 0:未完成
    * */
    public int status;
    public int totalNum;//下载的总数量
    public int downNum;//已经下载的数量
    public String playList;//本地playlist地址

    public int mediaId;

    public String resNo;

    public MediaDownloadDB(int mediaId,MediaType mediaType) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
    }

    public MediaDownloadDB from(M3U8DbModel m3U8DbModel){
        // Any finish value other than 1 becomes status 0.
        this.status = m3U8DbModel.finish == 1?m3U8DbModel.finish:0;
        this.totalNum = m3U8DbModel.totalNum;
        // A finished item reports downNum equal to totalNum. For example, totalNum 20 gives
        // downNum 20 whatever downloadNum holds.
        this.downNum = m3U8DbModel.finish == 1?m3U8DbModel.totalNum:m3U8DbModel.downloadNum;
        this.playList = m3U8DbModel.playList;
        return this;
    }
}
