/*
 * Implements CourseEmptyDao on Room, storing (userId, courseId) pairs in the course_empty table.
 * The constructor builds three reusable statement holders on one database: an INSERT OR REPLACE
 * adapter, a delete adapter that matches both columns, and a shared DELETE statement that takes
 * the two ids directly. Each write runs in its own begin, setTransactionSuccessful and end
 * transaction, so a thrown exception leaves nothing committed. Reads acquire a pooled query, walk
 * a cursor, then close the cursor and release the query in finally. Every public method first
 * asserts that no suspending transaction is open on the calling path.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldemex.zhixiang.core.bean.study.download.db.CourseEmptyDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CourseEmptyDao_Impl implements CourseEmptyDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CourseEmptyDB> __insertionAdapterOfCourseEmptyDB;
    private final EntityDeletionOrUpdateAdapter<CourseEmptyDB> __deletionAdapterOfCourseEmptyDB;
    /**
     * One compiled DELETE is shared across calls: acquire hands it out, and release must follow so
     * later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUserIdAndCourseId;
    public CourseEmptyDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCourseEmptyDB = new EntityInsertionAdapter<CourseEmptyDB>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE means that when a row breaks a uniqueness constraint of the table,
                // the old row is replaced instead of an error being raised.
                return "INSERT OR REPLACE INTO `course_empty` (`userId`,`courseId`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CourseEmptyDB value) {
                // Placeholders are 1-based: index 1 is userId and index 2 is courseId, in the
                // column order of the query above.
                statement.bindLong(1, value.userId);
                statement.bindLong(2, value.courseId);
            }
        };
        this.__deletionAdapterOfCourseEmptyDB = new EntityDeletionOrUpdateAdapter<CourseEmptyDB>(__db) {
            @Override
            protected String createQuery() {
                // Matches on both columns, so deleting an item removes only rows with exactly that
                // userId and courseId; other courses of the same user stay.
                return "DELETE FROM `course_empty` WHERE `userId` = ? AND `courseId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CourseEmptyDB value) {
                statement.bindLong(1, value.userId);
                statement.bindLong(2, value.courseId);
            }
        };
        this.__preparedStmtOfDeleteByUserIdAndCourseId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same SQL as the deletion adapter, but the ids are bound straight from arguments,
                // so callers need no entity object.
                final String _query = "DELETE FROM course_empty WHERE userId=? AND courseId=?";
                return _query;
            }
        };
    }

    @Override
    public long save(final CourseEmptyDB item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId yields the SQLite rowid of the written row, or -1 when the insert
            // fails.
            final long _result = __insertionAdapterOfCourseEmptyDB.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void save(final List<CourseEmptyDB> lst) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in under one transaction, so if any insert throws, none of them
            // are kept; an empty list writes nothing.
            __insertionAdapterOfCourseEmptyDB.insert(lst);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final CourseEmptyDB item) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns how many rows the DELETE removed, 0 when no row matched the pair.
            _total +=__deletionAdapterOfCourseEmptyDB.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteByUserIdAndCourseId(final int userId, final int courseId) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the shared holder even if executing it throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserIdAndCourseId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, courseId);
        try {
            __db.beginTransaction();
            try {
                // Example: userId 3 and courseId 7 remove only rows holding both values, and the
                // result is how many there were, 0 if none.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteByUserIdAndCourseId.release(_stmt);
        }
    }

    @Override
    public List<CourseEmptyDB> getAll() {
        final String _sql = "SELECT * FROM course_empty";
        // The query has no bind arguments; it must be released in finally, or it is not returned
        // to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is read directly rather than copied first, and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            // Presizing with getCount avoids regrowth; an empty table yields an empty list, never
            // null.
            final List<CourseEmptyDB> _result = new ArrayList<CourseEmptyDB>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CourseEmptyDB _item;
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpCourseId;
                _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
                _item = new CourseEmptyDB(_tmpUserId,_tmpCourseId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CourseEmptyDB getByCourseId(final int courseId) {
        final String _sql = "SELECT * FROM course_empty WHERE courseId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, courseId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final CourseEmptyDB _result;
            // Only the first matching row is read, and no match returns null. If several users
            // share the courseId, SQLite decides which row comes first.
            if (_cursor.moveToFirst()) {
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpCourseId;
                _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
                _result = new CourseEmptyDB(_tmpUserId,_tmpCourseId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed, since both columns map to plain ints.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
