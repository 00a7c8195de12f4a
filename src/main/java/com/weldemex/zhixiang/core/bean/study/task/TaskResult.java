/*
 * Holds a learner's progress record for one course task, linking task, activity, user and course
 * ids with timestamp strings.
 */
package com.weldemex.zhixiang.core.bean.study.task;

import java.io.Serializable;

public class TaskResult implements Serializable {

    public int id;
    public int courseTaskId;
    public int activityId;
    public int userId;
    public int courseId;
    /**
     * Meant to hold a TaskResultStatus string; the source-only annotation is not checked at
     * runtime.
     */
    @TaskResultStatus
    private String status;
    public String createdTime;
    public String updatedTime;
    public String finishedTime;
    public String lastLearnTime;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
