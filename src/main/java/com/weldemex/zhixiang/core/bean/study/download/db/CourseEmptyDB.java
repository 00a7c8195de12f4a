/*
 * Pairs a user id with a course id, both set through the constructor.
 */
package com.weldemex.zhixiang.core.bean.study.download.db;

public class CourseEmptyDB {

    public int userId;
    public int courseId;

    public CourseEmptyDB(int userId, int courseId) {
        this.userId = userId;
        this.courseId = courseId;
    }
}
