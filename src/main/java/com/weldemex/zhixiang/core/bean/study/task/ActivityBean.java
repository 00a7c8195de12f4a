/*
 * Holds a task's activity data, such as media storage, replay status, media length, completion
 * rule and exam settings. CourseTaskBean prefers these values over its own copies whenever an
 * activity is attached.
 */
package com.weldemex.zhixiang.core.bean.study.task;

import java.io.Serializable;

public class ActivityBean implements Serializable {
    public String id;
    public String mediaStorage;
    public String liveProvider;
    public String replayStatus;
    public long length;
    public int mediaId;
    public Object remark;
    public CourseTaskBean.FinishCondition finishCondition;
    public CourseTaskBean.TestpaperInfo testpaperInfo;
    /**
     * CourseTaskBean reads the value "1" here as forbidding seeking in video, and finishType "end"
     * as an end-based finish rule.
     */
    public String finishData;
    public String finishDetail;
    public String title;
    public String endTime;
    public String startTime;
    public String finishType;
    public String createdTime;
    public String content;
    public String updatedTime;

}
