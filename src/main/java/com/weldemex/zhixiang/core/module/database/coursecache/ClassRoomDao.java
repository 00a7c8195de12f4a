/*
 * Room DAO for the classroom table. It offers single and batch upserts and a lookup by classroom
 * id.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomDB;

import java.util.List;

@Dao
public interface ClassRoomDao {

    /**
     * A row that conflicts is replaced rather than rejected. The returned long is the inserted row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long save(ClassRoomDB classRoomDB);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(List<ClassRoomDB> classRoomDBS);

    /**
     * Returns null when no classroom has this id.
     */
    @Query("SELECT * FROM classroom WHERE classroomId = :id")
    ClassRoomDB getByClassRoomId(int id);
}
