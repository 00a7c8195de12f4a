/*
 * Room DAO for the course_empty table. It supports listing all rows, a lookup by course id, single
 * and batch upserts, and two kinds of delete: by entity and by the pair of user id and course id.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.weldemex.zhixiang.core.bean.study.download.db.CourseEmptyDB;

import java.util.List;

@Dao
public interface CourseEmptyDao {
    @Query("SELECT * FROM course_empty")
    List<CourseEmptyDB> getAll();

    /**
     * Returns null when no row has this course id. Only one row is returned even if several share
     * it.
     */
    @Query("SELECT * FROM course_empty WHERE courseId = :courseId")
    CourseEmptyDB getByCourseId(int courseId);

    /**
     * A conflicting row is replaced. The returned long is the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long save(CourseEmptyDB courseEmptyDB);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(List<CourseEmptyDB> courseEmptyDBS);

    /**
     * Deletes the row whose primary key matches the given entity. Returns how many rows were
     * removed, 0 if none matched.
     */
    @Delete
    int delete(CourseEmptyDB courseEmptyDB);

    /**
     * Removes rows that match both ids at once. For example, user 7 with course 3 deletes only
     * that user's rows for course 3 and returns their count, 0 if none exist.
     */
    @Query("DELETE FROM course_empty WHERE cacheUserId = :cacheUserId AND courseId = :courseId")
    int deleteByUserIdAndCourseId(int cacheUserId, int courseId);
}
