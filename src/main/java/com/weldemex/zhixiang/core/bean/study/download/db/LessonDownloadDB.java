/*
 * Record linking a user, course and lesson to a downloaded resource; each from overload fills
 * fields, stamps createTime with the current millisecond clock and returns this.
 */
package com.weldemex.zhixiang.core.bean.study.download.db;

public class LessonDownloadDB {

    public int userId;
    public int courseId;
    public int lessonId;
    public String resNo;
    public int mediaId;
    public long createTime;

    public LessonDownloadDB from(int userId, int courseId, int lessonId, String resNo) {
        this.userId = userId;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.resNo = resNo;
        createTime = System.currentTimeMillis();
        return this;
    }

    /**
     * This overload leaves resNo and mediaId as they were, null and 0 on a new object.
     */
    public LessonDownloadDB from(int userId, int courseId, int lessonId) {
        this.userId = userId;
        this.courseId = courseId;
        this.lessonId = lessonId;
        createTime = System.currentTimeMillis();
        return this;
    }
}
