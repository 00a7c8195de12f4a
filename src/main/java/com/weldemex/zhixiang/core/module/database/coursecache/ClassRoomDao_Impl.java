/*
 * Implements ClassRoomDao on a RoomDatabase. Both save overloads share one INSERT OR REPLACE
 * adapter and wrap the write in a transaction. The lookup maps the first matching row into a
 * ClassRoomDB, or returns null. The text columns title and cover may hold NULL, and both the bind
 * and the read paths handle that explicitly.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomDB;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassRoomDao_Impl implements ClassRoomDao {
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every save call. It holds the insert SQL and the
  // per-field binding.
  private final EntityInsertionAdapter<ClassRoomDB> __insertionAdapterOfClassRoomDB;

  public ClassRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassRoomDB = new EntityInsertionAdapter<ClassRoomDB>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder order is classroomId, title, cover, courseNum. It must match the indexes
        // used in bind.
        return "INSERT OR REPLACE INTO `classroom` (`classroomId`,`title`,`cover`,`courseNum`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ClassRoomDB value) {
        stmt.bindLong(1, value.classroomId);
        // A null title is stored as SQL NULL through bindNull, because the string bind is only
        // used for non-null values. The same rule applies to cover below.
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.cover == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cover);
        }
        // courseNum is bound as a number with no null branch, like classroomId.
        stmt.bindLong(4, value.courseNum);
      }
    };
  }

  @Override
  public long save(final ClassRoomDB classRoomDB) {
    // Throws when called inside a suspending transaction. The explicit transaction then makes the
    // single insert atomic.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfClassRoomDB.insertAndReturnId(classRoomDB);
      // Marking success before the return lets endTransaction commit. Any exception skips this
      // line and rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<ClassRoomDB> classRoomDBS) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is written in one transaction, so either every element is saved or none is.
      __insertionAdapterOfClassRoomDB.insert(classRoomDBS);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ClassRoomDB getByClassRoomId(final int id) {
    final String _sql = "SELECT * FROM classroom WHERE classroomId = ?";
    // The statement is taken from Room's pool for one argument, and the finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, so a schema without one of them throws instead of misreading
      // data.
      final int _cursorIndexOfClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "classroomId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCourseNum = CursorUtil.getColumnIndexOrThrow(_cursor, "courseNum");
      final ClassRoomDB _result;
      // Only the first row is mapped. A classroom id with no row returns null.
      if(_cursor.moveToFirst()) {
        _result = new ClassRoomDB();
        _result.classroomId = _cursor.getInt(_cursorIndexOfClassroomId);
        // A NULL column is read back as a Java null, mirroring how the bind step stored nulls. The
        // same applies to cover.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _result.cover = null;
        } else {
          _result.cover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.courseNum = _cursor.getInt(_cursorIndexOfCourseNum);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no type converters are used for these columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
