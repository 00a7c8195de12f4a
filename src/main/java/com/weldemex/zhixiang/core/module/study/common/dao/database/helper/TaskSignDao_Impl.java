/*
 * Stores and reads task_sign rows through Room on the given RoomDatabase, where each row holds an
 * int userId and a nullable sign string. Writes go through one insertion adapter built in the
 * constructor, so the same INSERT OR REPLACE statement is reused, and each save runs inside its
 * own transaction. Reads acquire a pooled query, run it to get a Cursor, and map columns by name
 * into TaskSignDB objects. They close the cursor and release the query in finally blocks. All
 * three methods run synchronously on the calling thread.
 */
package com.weldemex.zhixiang.core.module.study.common.dao.database.helper;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldemex.zhixiang.core.bean.study.common.db.TaskSignDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskSignDao_Impl implements TaskSignDao {
  private final RoomDatabase __db;

  // Holds the insert statement; bind puts userId in placeholder 1 and sign in placeholder 2.
  private final EntityInsertionAdapter<TaskSignDB> __insertionAdapterOfTaskSignDB;

  public TaskSignDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskSignDB = new EntityInsertionAdapter<TaskSignDB>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that clashes with an existing unique key overwrites it instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `task_sign` (`userId`,`sign`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskSignDB value) {
        stmt.bindLong(1, value.userId);
        // A null sign is stored as SQL NULL, since bindString rejects null.
        if (value.sign == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sign);
        }
      }
    };
  }

  @Override
  public long save(final TaskSignDB taskSign) {
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only after the insert returns, so an exception leaves
    // it unmarked and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      // Yields the SQLite row id of the inserted row.
      final long _result = __insertionAdapterOfTaskSignDB.insertAndReturnId(taskSign);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskSignDB> getAll() {
    final String _sql = "SELECT * FROM task_sign";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      // Sizing the list to the row count avoids regrowth; an empty table yields an empty list,
      // never null.
      final List<TaskSignDB> _result = new ArrayList<TaskSignDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskSignDB _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpSign;
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _tmpSign = null;
        } else {
          _tmpSign = _cursor.getString(_cursorIndexOfSign);
        }
        _item = new TaskSignDB(_tmpUserId,_tmpSign);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing hands the query object back to Room's shared pool, so it must not be touched
      // afterwards.
      _statement.release();
    }
  }

  @Override
  public TaskSignDB getById(final int userId) {
    final String _sql = "SELECT * FROM task_sign WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final TaskSignDB _result;
      // Only the first matching row is read; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpSign;
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _tmpSign = null;
        } else {
          _tmpSign = _cursor.getString(_cursorIndexOfSign);
        }
        _result = new TaskSignDB(_tmpUserId,_tmpSign);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because both columns are a plain int and a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
