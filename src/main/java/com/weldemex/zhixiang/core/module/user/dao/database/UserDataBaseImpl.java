/*
 * Implements the user database contract across two stores: user records go through SqliteUtil, and
 * course member expiry entries go through the expiry DAO of the Room singleton. Expiry saves and
 * deletes first look up the existing row by the entry's user id and course id. A save therefore
 * becomes an insert or an update, and a delete runs only when a matching row exists.
 */
package com.weldemex.zhixiang.core.module.user.dao.database;

import com.weldemex.zhixiang.core.bean.study.download.db.CourseMemberExpiry;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;
import com.weldemex.zhixiang.core.util.database.SqliteUtil;

public class UserDataBaseImpl implements IUserDataBase {
    @Override
    public void clearUser(int userId) {
        SqliteUtil.clearUser(userId);
    }

    @Override
    public void saveUser(User user) {
        SqliteUtil.saveUser(user);
    }

    @Override
    public CourseMemberExpiry getUserCourseMemberExpiry(int memberId, int courseId) {
        return RoomDatabase.getInstance().getCourseMemberExpiryDao()
                .getCourseMemberExpiry(memberId, courseId);
    }

    @Override
    public void saveUserCourseMemberExpiry(CourseMemberExpiry courseMemberExpiry) {
        // The entry's user id is passed as the member id argument of the lookup.
        CourseMemberExpiry existingExpiry = RoomDatabase.getInstance()
                .getCourseMemberExpiryDao().getCourseMemberExpiry(
                        courseMemberExpiry.getUserId(), courseMemberExpiry.getCourseId());
        // With no row yet for this user and course, the entry is inserted; otherwise the update
        // below overwrites the existing row.
        if (existingExpiry == null) {
            RoomDatabase.getInstance().getCourseMemberExpiryDao().save(courseMemberExpiry);
            return;
        }
        RoomDatabase.getInstance().getCourseMemberExpiryDao().update(courseMemberExpiry);
    }

    @Override
    public void deleteUserCourseMemberExpiry(CourseMemberExpiry courseMemberExpiry) {
        // The delete is skipped when no row matches the entry's user and course.
        if (RoomDatabase.getInstance().getCourseMemberExpiryDao()
                .getCourseMemberExpiry(courseMemberExpiry.getUserId(),
                        courseMemberExpiry.getCourseId()) != null)
            RoomDatabase.getInstance().getCourseMemberExpiryDao().delete(courseMemberExpiry);
    }

}
