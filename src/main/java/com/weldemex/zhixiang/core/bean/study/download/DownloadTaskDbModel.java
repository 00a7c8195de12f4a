/*
 * Serializable record of one user's media download for a lesson, with part counts and a status
 * flag.
 */
package com.weldemex.zhixiang.core.bean.study.download;

import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;

import java.io.Serializable;

public class DownloadTaskDbModel implements Serializable {

    public int userId;
    public int courseId;
    public int lessonId;
    public int mediaId;
    public MediaType mediaType;
    public String resNo;
    public String playList;
    public int totalNum;
    public int downNum;
    public int status;
    public long createTime;

    public boolean isDownloadFinish() {
        // && binds tighter than ||, so status 1 alone means done; otherwise downNum must equal a
        // positive totalNum, e.g. 5 of 5 is done but 0 of 0 is not.
        return status == 1 || totalNum > 0 && downNum == totalNum;
    }

}
