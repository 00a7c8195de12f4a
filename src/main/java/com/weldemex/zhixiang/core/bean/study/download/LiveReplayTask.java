/*
 * Serializable progress record for one replay download task, holding its id, total and downloaded
 * counts and a status behind plain getters and setters. The setters do no checking, so any int
 * values are accepted and stored as given.
 */
package com.weldemex.zhixiang.core.bean.study.download;

import java.io.Serializable;

public class LiveReplayTask implements Serializable {
    private int taskId;
    private int totalNum;
    private int downNum;
    private int status;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getDownNum() {
        return downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
