/*
 * Saves a ClassRoomDB record by passing it to the DAO from
 * RoomDatabase.getInstance().getClassRoomDao(), with nothing added in between.
 */
package com.weldemex.zhixiang.core.module.study.classroom.dao.database;

import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomDB;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;

public class ClassRoomDataBaseImpl implements IClassRoomDataBase {

    @Override
    public void saveClassRoom(ClassRoomDB classroom) {
        RoomDatabase.getInstance().getClassRoomDao().save(classroom);
    }

}
