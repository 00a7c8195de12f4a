/*
 * Copies a classroom bean into a flat record of id, title, cover and course count, and returns
 * itself so it can be chained.
 */
package com.weldemex.kuozhi.core.bean.study.download.db;

import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;

public class ClassRoomDB {
    public int classroomId;
    public String title;
    public String cover;
    public int courseNum;

    public ClassRoomDB from(ClassroomBean classroomBean){
        classroomId = classroomBean.id;
        title = classroomBean.title;

        // When there is no cover object, cover keeps its current value, which is null on a fresh
        // instance. Otherwise only the large image is kept.
        if(classroomBean.cover!=null){
            cover = classroomBean.cover.large;
        }
        courseNum = classroomBean.courseNum;
        return this;
    }
}
