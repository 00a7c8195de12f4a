/*
 * Stored progress for one live cloud replay download, with course and live ids, counts and an int
 * status. The is* checks compare status with ordinals of the live SDK's ReplayInfo.Status, so
 * status must hold such an ordinal; a value matching none makes every check false.
 */
package com.weldemex.zhixiang.core.bean.study.download.db;

import com.calnerio.eslivesdk.bean.ReplayInfo;

public class LiveCloudDownloadDB {

    public int id;
    public int courseId;
    public int liveId;
    public int totalNum;
    public int downNum;
    public int status;
    public long createTime;

    public LiveCloudDownloadDB(int id, int courseId, int liveId, int totalNum, int downNum, int status) {
        this.id = id;
        this.courseId = courseId;
        this.liveId = liveId;
        this.totalNum = totalNum;
        this.downNum = downNum;
        this.status = status;
        // createTime is taken at construction, not passed in.
        this.createTime = System.currentTimeMillis();
    }

    public boolean isNone() {
        // Comparing ordinals ties stored values to the enum's declaration order; if those
        // constants were reordered, saved statuses would be read as different states.
        return status == ReplayInfo.Status.NONE.ordinal();
    }

    public boolean isPending() {
        return status == ReplayInfo.Status.PENDING.ordinal();
    }

    public boolean isDownloading() {
        return status == ReplayInfo.Status.DOWNLOADING.ordinal();
    }

    public boolean isPause() {
        return status == ReplayInfo.Status.PAUSE.ordinal();
    }

    public boolean isError() {
        return status == ReplayInfo.Status.ERROR.ordinal();
    }

    public boolean isCompleted() {
        return status == ReplayInfo.Status.COMPLETED.ordinal();
    }
}
