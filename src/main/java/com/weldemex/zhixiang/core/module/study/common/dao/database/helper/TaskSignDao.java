/*
 * Declares the storage contract for task_sign rows: saving one, reading one by userId, and reading
 * all.
 */
package com.weldemex.zhixiang.core.module.study.common.dao.database.helper;

import com.weldemex.zhixiang.core.bean.study.common.db.TaskSignDB;

import java.util.List;

public interface TaskSignDao {
    long save(TaskSignDB taskSign);

    TaskSignDB getById(int userId);

    List<TaskSignDB> getAll();
}
