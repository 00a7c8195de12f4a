/*
 * Records a lesson download for a user and course. The from methods stamp it with a creation time
 * in epoch milliseconds.
 */
package com.weldemex.kuozhi.core.bean.study.download.db;

public class LessonDownloadDB {
    public int userId;
    public int courseId;
    public int lessonId;
    public int mediaId;
    public String resNo;
    public long createTime;//创建时间 毫秒为单位

    /**
     * Returns this for chaining. mediaId and resNo are not touched here.
     */
    public LessonDownloadDB from(int userId,int courseId, int lessonId) {
        this.userId = userId;
        this.courseId = courseId;
        this.lessonId = lessonId;
        createTime = System.currentTimeMillis();
        return this;
    }
    /**
     * Same as the three-argument form, but also stores resNo.
     */
    public LessonDownloadDB from(int userId,int courseId, int lessonId,String resNo) {
        this.userId = userId;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.resNo = resNo;
        createTime = System.currentTimeMillis();
        return this;
    }
}
