/*
 * Room DAO for the course table. It can list all rows, fetch one row by course id, and upsert one
 * course or a list of courses.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.weldemex.zhixiang.core.bean.study.download.db.CourseDB;

import java.util.List;

@Dao
public interface CourseDao {
    /**
     * Returns every row in the table. An empty table gives an empty list, not null.
     */
    @Query("SELECT * FROM course")
    List<CourseDB> getAll();

    /**
     * Returns null when no row has this course id.
     */
    @Query("SELECT * FROM course WHERE courseId = :courseId")
    CourseDB getByCourseId(int courseId);

    /**
     * On a conflict the existing row is replaced. The returned long is the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long save(CourseDB courseDB);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(List<CourseDB> courseDBS);
}
