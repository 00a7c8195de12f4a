/*
 * Declares save, delete, update and a lookup by user id and course id for CourseMemberExpiry
 * records; update returns an int.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import com.weldemex.zhixiang.core.bean.study.download.db.CourseMemberExpiry;

public interface CourseMemberExpiryDao {

    void save(CourseMemberExpiry courseMemberExpiry);

    void delete(CourseMemberExpiry courseMemberExpiry);

    int update(CourseMemberExpiry courseMemberExpiry);

    CourseMemberExpiry getCourseMemberExpiry(int userId, int courseId);
}
