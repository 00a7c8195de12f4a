/*
 * Holds the ids that tie a course and its course set to a classroom.
 */
package com.weldemex.kuozhi.core.bean.study.download.db;

public class ClassRoomCoursesDB {

    public int classroomId;
    public int parentCourseId;
    public int courseId;
    public int courseSetId;
}
