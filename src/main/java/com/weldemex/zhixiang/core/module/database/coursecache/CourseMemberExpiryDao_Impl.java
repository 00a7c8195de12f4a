/*
 * Implements CourseMemberExpiryDao on Room, mapping CourseMemberExpiry objects to
 * course_member_expiry rows of user_id, course_id, status and a nullable deadline string. The
 * constructor builds three adapters on one database: an INSERT OR REPLACE insert, a delete and an
 * UPDATE OR ABORT. Delete and update both find the row by user_id plus course_id. Each write wraps
 * its adapter call in its own transaction. The lookup binds both ids, reads at most the first row
 * through a cursor, and frees the cursor and the pooled query in finally.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldemex.zhixiang.core.bean.study.download.db.CourseMemberExpiry;

import java.util.Collections;
import java.util.List;

public final class CourseMemberExpiryDao_Impl implements CourseMemberExpiryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CourseMemberExpiry> __insertionAdapterOfCourseMemberExpiry;
    private final EntityDeletionOrUpdateAdapter<CourseMemberExpiry> __deletionAdapterOfCourseMemberExpiry;
    private final EntityDeletionOrUpdateAdapter<CourseMemberExpiry> __updateAdapterOfCourseMemberExpiry;
    public CourseMemberExpiryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCourseMemberExpiry = new EntityInsertionAdapter<CourseMemberExpiry>(__db) {
            @Override
            protected String createQuery() {
                // When a uniqueness constraint is hit, the old row is replaced rather than the
                // insert failing, so in that case save overwrites the stored values.
                return "INSERT OR REPLACE INTO `course_member_expiry` (`user_id`,`course_id`,`status`,`deadline`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CourseMemberExpiry value) {
                statement.bindLong(1, value.getUserId());
                statement.bindLong(2, value.getCourseId());
                statement.bindLong(3, value.getStatus());
                // A null deadline is bound as SQL NULL instead of being passed to bindString; the
                // three int fields always go through bindLong.
                if (value.getDeadline() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDeadline());
                }
            }
        };
        this.__deletionAdapterOfCourseMemberExpiry = new EntityDeletionOrUpdateAdapter<CourseMemberExpiry>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `course_member_expiry` WHERE `user_id` = ? AND `course_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CourseMemberExpiry value) {
                statement.bindLong(1, value.getUserId());
                statement.bindLong(2, value.getCourseId());
            }
        };
        this.__updateAdapterOfCourseMemberExpiry = new EntityDeletionOrUpdateAdapter<CourseMemberExpiry>(__db) {
            @Override
            protected String createQuery() {
                // The SET clause writes user_id and course_id from the same getters that feed the
                // WHERE clause. So update never moves a record to another user or course; only
                // status and deadline can change. On a constraint violation, OR ABORT makes the
                // statement fail instead of replacing anything.
                return "UPDATE OR ABORT `course_member_expiry` SET `user_id` = ?,`course_id` = ?,`status` = ?,`deadline` = ? WHERE `user_id` = ? AND `course_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CourseMemberExpiry value) {
                statement.bindLong(1, value.getUserId());
                statement.bindLong(2, value.getCourseId());
                statement.bindLong(3, value.getStatus());
                if (value.getDeadline() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDeadline());
                }
                // Placeholders 5 and 6 feed the WHERE clause and repeat the values bound at 1 and
                // 2.
                statement.bindLong(5, value.getUserId());
                statement.bindLong(6, value.getCourseId());
            }
        };
    }

    @Override
    public void save(final CourseMemberExpiry courseMemberExpiry) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCourseMemberExpiry.insert(courseMemberExpiry);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final CourseMemberExpiry courseMemberExpiry) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row count from handle is dropped, so deleting a record that is not stored
            // finishes without any signal.
            __deletionAdapterOfCourseMemberExpiry.handle(courseMemberExpiry);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final CourseMemberExpiry courseMemberExpiry) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // Returns the number of rows changed, 0 when no row has this user_id and course_id.
            _total +=__updateAdapterOfCourseMemberExpiry.handle(courseMemberExpiry);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public CourseMemberExpiry getCourseMemberExpiry(final int userId, final int courseId) {
        final String _sql = "SELECT * FROM course_member_expiry WHERE user_id=? AND course_id=?";
        // Two bind slots: user_id goes to 1 and course_id to 2, matching the placeholder order in
        // the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, courseId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once by name; getColumnIndexOrThrow throws if a column
            // is missing from the result.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
            final CourseMemberExpiry _result;
            if (_cursor.moveToFirst()) {
                // The entity is built with its no-arg constructor and then filled through setters,
                // one column at a time.
                _result = new CourseMemberExpiry();
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final int _tmpCourseId;
                _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
                _result.setCourseId(_tmpCourseId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpDeadline;
                // The isNull check keeps a NULL deadline as Java null instead of reading it with
                // getString.
                if (_cursor.isNull(_cursorIndexOfDeadline)) {
                    _tmpDeadline = null;
                } else {
                    _tmpDeadline = _cursor.getString(_cursorIndexOfDeadline);
                }
                _result.setDeadline(_tmpDeadline);
            } else {
                // No matching row gives null, so callers must null-check the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No converters are needed: the ints and the deadline String map directly to SQLite types.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
