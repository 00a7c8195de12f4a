/*
 * Implements ClassRoomCoursesDao on a RoomDatabase. Both save overloads reuse one INSERT OR
 * REPLACE adapter and run inside a transaction. The lookup binds the course id into a pooled query
 * and maps at most the first row into a ClassRoomCoursesDB. The column list in the insert must
 * stay in step with bind indexes 1 to 4.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomCoursesDB;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassRoomCoursesDao_Impl implements ClassRoomCoursesDao {
  private final RoomDatabase __db;

  // Built once in the constructor and shared by both save overloads. It holds the insert SQL and
  // the field-to-placeholder binding.
  private final EntityInsertionAdapter<ClassRoomCoursesDB> __insertionAdapterOfClassRoomCoursesDB;

  public ClassRoomCoursesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassRoomCoursesDB = new EntityInsertionAdapter<ClassRoomCoursesDB>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders are 1-based and filled in order: classroomId, courseId, parentCourseId,
        // courseSetId.
        return "INSERT OR REPLACE INTO `classroom_courses` (`classroomId`,`courseId`,`parentCourseId`,`courseSetId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ClassRoomCoursesDB value) {
        // All four fields are bound as long values with no null branch, so each column is always
        // written as a number.
        stmt.bindLong(1, value.classroomId);
        stmt.bindLong(2, value.courseId);
        stmt.bindLong(3, value.parentCourseId);
        stmt.bindLong(4, value.courseSetId);
      }
    };
  }

  @Override
  public long save(final ClassRoomCoursesDB classroomCourse) {
    // Throws if called inside a suspending transaction. The begin/mark/end sequence then makes the
    // insert atomic.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfClassRoomCoursesDB.insertAndReturnId(classroomCourse);
      // endTransaction in the finally block commits only if this line was reached, so an insert
      // that throws is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<ClassRoomCoursesDB> classRoomCoursesDBS) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure on any element rolls back the
      // batch. An empty list inserts nothing.
      __insertionAdapterOfClassRoomCoursesDB.insert(classRoomCoursesDBS);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ClassRoomCoursesDB getByCourseId(final int id) {
    final String _sql = "SELECT * FROM classroom_courses WHERE courseId = ?";
    // The statement comes from Room's shared pool, sized for one argument. The release in the
    // finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a missing column throws instead of silently reading the
      // wrong index.
      final int _cursorIndexOfClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "classroomId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfParentCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCourseId");
      final int _cursorIndexOfCourseSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseSetId");
      final ClassRoomCoursesDB _result;
      // Only the first row is read. For example, getByCourseId(42) with no row for course 42
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new ClassRoomCoursesDB();
        _result.classroomId = _cursor.getInt(_cursorIndexOfClassroomId);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.parentCourseId = _cursor.getInt(_cursorIndexOfParentCourseId);
        _result.courseSetId = _cursor.getInt(_cursorIndexOfCourseSetId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column here maps directly, with no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
