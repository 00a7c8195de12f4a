package com.weldemex.zhixiang.core.bean.study.download.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * The last known membership of a user in a course, kept so downloaded lessons can be checked
 * offline. status 1 is a valid membership; deadline is the server's deadline (null or "0" for none).
 */
@Entity(tableName = "course_member_expiry", primaryKeys = {"user_id", "course_id"})
public class CourseMemberExpiry {

    @ColumnInfo(name = "user_id")
    private int userId;

    @ColumnInfo(name = "course_id")
    private int courseId;

    @ColumnInfo(name = "status")
    private int status;

    @ColumnInfo(name = "deadline")
    private String deadline;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    /**
     * Expired when the membership is no longer valid, or its deadline has passed.
     */
    public boolean isExpired() {
        if (status != 1) {
            return true;
        }
        long deadlineMillis = com.weldemex.zhixiang.commonlib.utils.TimeUtils.getMillisecond(deadline);
        return deadlineMillis > 0 && deadlineMillis < System.currentTimeMillis();
    }
}
