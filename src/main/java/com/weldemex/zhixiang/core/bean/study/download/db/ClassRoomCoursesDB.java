/*
 * Links a course to a classroom, with course set and parent course ids.
 */
package com.weldemex.zhixiang.core.bean.study.download.db;

public class ClassRoomCoursesDB {

    public int courseId;
    public int classroomId;
    public int courseSetId;
    public int parentCourseId;

}
