/*
 * Pairs a user id with a course id in a small record.
 */
package com.weldemex.kuozhi.core.bean.study.download.db;

public class CourseEmptyDB {
    public int userId;
    public int courseId;

    public CourseEmptyDB(int userId, int courseId) {
        this.userId = userId;
        this.courseId = courseId;
    }
}
