/*
 * Room DAO for the classroom_courses table, which links courses to classrooms. It offers single
 * and batch upserts and a lookup by course id.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomCoursesDB;

import java.util.List;

@Dao
public interface ClassRoomCoursesDao {

    /**
     * On a conflict the old row is replaced instead of the insert failing. The returned long is
     * the inserted row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long save(ClassRoomCoursesDB classroomCourse);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(List<ClassRoomCoursesDB> classRoomCoursesDBS);

    /**
     * Returns null when no row matches. Only the first matching row is mapped.
     */
    @Query("SELECT * FROM classroom_courses WHERE courseId = :id")
    ClassRoomCoursesDB getByCourseId(int id);
}
