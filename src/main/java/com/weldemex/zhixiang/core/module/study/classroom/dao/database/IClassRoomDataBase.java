/*
 * Contract for storing a ClassRoomDB record, implemented by ClassRoomDataBaseImpl.
 */
package com.weldemex.zhixiang.core.module.study.classroom.dao.database;

import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomDB;

public interface IClassRoomDataBase {

    void saveClassRoom(ClassRoomDB classroom);

}
