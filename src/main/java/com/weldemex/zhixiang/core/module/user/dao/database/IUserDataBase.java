/*
 * Declares the local database operations for user records and for per-course member expiry
 * entries, which are looked up by a member id and course id pair.
 */
package com.weldemex.zhixiang.core.module.user.dao.database;

import com.weldemex.zhixiang.core.bean.study.download.db.CourseMemberExpiry;
import com.weldemex.zhixiang.core.bean.user.User;

public interface IUserDataBase {
    void clearUser(int userId);
    void saveUser(User user);

    CourseMemberExpiry getUserCourseMemberExpiry(int memberId, int courseId);
    void saveUserCourseMemberExpiry(CourseMemberExpiry courseMemberExpiry);
    void deleteUserCourseMemberExpiry(CourseMemberExpiry courseMemberExpiry);
}
