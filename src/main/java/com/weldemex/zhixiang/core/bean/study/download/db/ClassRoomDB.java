/*
 * Stored classroom record filled from a ClassroomBean by from, which copies into this object and
 * returns it for chaining.
 */
package com.weldemex.zhixiang.core.bean.study.download.db;

import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;

public class ClassRoomDB {

    public int classroomId;
    public String title;
    public String cover;
    public int courseNum;

    public ClassRoomDB from(ClassroomBean classroomBean) {
        classroomId = classroomBean.id;
        title = classroomBean.title;
        // Without a cover the old cover value stays, which on a new object is null.
        if (classroomBean.cover != null) {
            cover = classroomBean.cover.large;
        }
        courseNum = classroomBean.courseNum;
        return this;
    }

}
