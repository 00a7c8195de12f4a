/*
 * Implements CourseDao on a RoomDatabase. Writes go through one shared INSERT OR REPLACE adapter
 * inside a transaction. getAll and getByCourseId both run a pooled query and map cursor columns
 * into CourseDB objects with the same null-aware field reads. getAll collects every row, while
 * getByCourseId takes only the first row or returns null. The seven-column insert order must match
 * bind indexes 1 to 7.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldemex.zhixiang.core.bean.study.download.db.CourseDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseDao_Impl implements CourseDao {
  private final RoomDatabase __db;

  // Built once in the constructor. It holds the seven-column insert and the binding of CourseDB
  // fields, and both save overloads reuse it.
  private final EntityInsertionAdapter<CourseDB> __insertionAdapterOfCourseDB;

  public CourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseDB = new EntityInsertionAdapter<CourseDB>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder order is courseId, title, courseSet_title, courseSet_id, courseSet_type,
        // courseSet_cover, cacheNum.
        return "INSERT OR REPLACE INTO `course` (`courseId`,`title`,`courseSet_title`,`courseSet_id`,`courseSet_type`,`courseSet_cover`,`cacheNum`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CourseDB value) {
        // courseId, courseSet_id and cacheNum are bound as numbers with no null branch. The four
        // string fields go through null checks below.
        stmt.bindLong(1, value.courseId);
        // A null string field is stored as SQL NULL with bindNull, and non-null values use
        // bindString. The same pattern repeats for courseSet_title, courseSet_type and
        // courseSet_cover.
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.courseSet_title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.courseSet_title);
        }
        stmt.bindLong(4, value.courseSet_id);
        if (value.courseSet_type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.courseSet_type);
        }
        if (value.courseSet_cover == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.courseSet_cover);
        }
        stmt.bindLong(7, value.cacheNum);
      }
    };
  }

  @Override
  public long save(final CourseDB courseDB) {
    // Throws inside a suspending transaction. Otherwise the insert runs in its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCourseDB.insertAndReturnId(courseDB);
      // Reaching this line is what makes endTransaction commit. If the insert throws, it rolls
      // back and no id is returned.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<CourseDB> courseDBS) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is saved in one transaction, so a failure on any element rolls back all of
      // them. An empty list writes nothing.
      __insertionAdapterOfCourseDB.insert(courseDBS);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CourseDB> getAll() {
    final String _sql = "SELECT * FROM course";
    // No arguments are bound, so the statement is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved by name before any row is read, so a missing column throws
      // before any object is built.
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCourseSetTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSet_title");
      final int _cursorIndexOfCourseSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSet_id");
      final int _cursorIndexOfCourseSetType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSet_type");
      final int _cursorIndexOfCourseSetCover = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSet_cover");
      final int _cursorIndexOfCacheNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheNum");
      // The list is presized to the row count. For example, a table with 3 rows gives capacity 3
      // and, after the loop, 3 items.
      final List<CourseDB> _result = new ArrayList<CourseDB>(_cursor.getCount());
      // A fresh cursor starts before the first row, so moveToNext visits every row once and stops
      // at the end.
      while(_cursor.moveToNext()) {
        final CourseDB _item;
        _item = new CourseDB();
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        // A NULL text column becomes a Java null, matching how bind stored nulls. The other string
        // fields follow the same rule.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfCourseSetTitle)) {
          _item.courseSet_title = null;
        } else {
          _item.courseSet_title = _cursor.getString(_cursorIndexOfCourseSetTitle);
        }
        _item.courseSet_id = _cursor.getInt(_cursorIndexOfCourseSetId);
        if (_cursor.isNull(_cursorIndexOfCourseSetType)) {
          _item.courseSet_type = null;
        } else {
          _item.courseSet_type = _cursor.getString(_cursorIndexOfCourseSetType);
        }
        if (_cursor.isNull(_cursorIndexOfCourseSetCover)) {
          _item.courseSet_cover = null;
        } else {
          _item.courseSet_cover = _cursor.getString(_cursorIndexOfCourseSetCover);
        }
        _item.cacheNum = _cursor.getInt(_cursorIndexOfCacheNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CourseDB getByCourseId(final int courseId) {
    final String _sql = "SELECT * FROM course WHERE courseId = ?";
    // One argument slot is reserved for the course id, which is bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCourseSetTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSet_title");
      final int _cursorIndexOfCourseSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSet_id");
      final int _cursorIndexOfCourseSetType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSet_type");
      final int _cursorIndexOfCourseSetCover = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSet_cover");
      final int _cursorIndexOfCacheNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheNum");
      final CourseDB _result;
      // Only the first row is mapped into a CourseDB. With no match the method returns null rather
      // than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new CourseDB();
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfCourseSetTitle)) {
          _result.courseSet_title = null;
        } else {
          _result.courseSet_title = _cursor.getString(_cursorIndexOfCourseSetTitle);
        }
        _result.courseSet_id = _cursor.getInt(_cursorIndexOfCourseSetId);
        if (_cursor.isNull(_cursorIndexOfCourseSetType)) {
          _result.courseSet_type = null;
        } else {
          _result.courseSet_type = _cursor.getString(_cursorIndexOfCourseSetType);
        }
        if (_cursor.isNull(_cursorIndexOfCourseSetCover)) {
          _result.courseSet_cover = null;
        } else {
          _result.courseSet_cover = _cursor.getString(_cursorIndexOfCourseSetCover);
        }
        _result.cacheNum = _cursor.getInt(_cursorIndexOfCacheNum);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are released even when a column lookup fails.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no type converters are needed for these columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
