/*
 * Stores and reads per-user lesson download records in the `lesson_download` table through Room,
 * and joins them with `media_download`, `media_download_url` and `classroom_courses` to build
 * combined download views. The constructor creates the insertion, deletion and update adapters and
 * the shared statements once, and every write method then reuses them. Each write runs in its own
 * transaction, which is committed only if `setTransactionSuccessful` is reached before
 * `endTransaction`. Each read binds its arguments into a pooled `RoomSQLiteQuery`, copies cursor
 * rows column by column into `LessonDownloadDB`, `DownloadTaskDbModel` or `MediaDownloadUrlDB`,
 * and closes the cursor and releases the query in a `finally` block. Methods that take `int`
 * arrays build their `IN` lists with one placeholder per element and bind values in the order the
 * placeholders appear in the SQL text.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.LessonDownloadDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaDownloadUrlDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements `LessonDownloadDao` against one `RoomDatabase`. Every adapter and shared statement
 * held in the fields below is built from that same database in the constructor, so all of them
 * share its connection and transaction state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonDownloadDao_Impl implements LessonDownloadDao {
  // Every method uses this database to check the calling context, open and close transactions, and
  // run queries, so it is needed for the object's whole lifetime.
  private final RoomDatabase __db;

  // Writes a whole `LessonDownloadDB` row with `INSERT OR REPLACE`. Saving a row whose key already
  // exists therefore replaces the old row instead of failing.
  private final EntityInsertionAdapter<LessonDownloadDB> __insertionAdapterOfLessonDownloadDB;

  // Deletes the row whose `userId` and `lessonId` match the passed object. None of the object's
  // other fields take part in the match.
  private final EntityDeletionOrUpdateAdapter<LessonDownloadDB> __deletionAdapterOfLessonDownloadDB;

  // Rewrites all six columns of the row found by the object's own `userId` and `lessonId`.
  private final EntityDeletionOrUpdateAdapter<LessonDownloadDB> __updateAdapterOfLessonDownloadDB;

  // Reusable statement that deletes one user's row for one lesson. Unlike the deletion adapter, it
  // takes plain ids and reports how many rows it removed.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserIdAndLessonId;

  // Reusable statement that removes every lesson row of one user within one course.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserIdAndCourseId;

  // Reusable statement that removes all rows of one user, across every course and lesson.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  // Reusable statement with no arguments that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that changes only `mediaId` on one user's lesson row and leaves the other
  // columns as they are.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaId;

  // Only creates the adapter and statement objects and records the SQL text each one prepares. No
  // query runs here.
  public LessonDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLessonDownloadDB = new EntityInsertionAdapter<LessonDownloadDB>(__db) {
      @Override
      protected String createQuery() {
        // The six placeholders follow the column list in order. `bind` below must fill slots 1 to
        // 6 in that same order, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `lesson_download` (`userId`,`courseId`,`lessonId`,`mediaId`,`resNo`,`createTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LessonDownloadDB value) {
        // Integer ids go through `bindLong`, which widens `int` to `long` without loss.
        stmt.bindLong(1, value.userId);
        stmt.bindLong(2, value.courseId);
        stmt.bindLong(3, value.lessonId);
        stmt.bindLong(4, value.mediaId);
        // `resNo` is the only nullable column written here. A null value needs `bindNull`, because
        // `bindString` on an Android statement rejects a null argument.
        if (value.resNo == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.resNo);
        }
        // `createTime` is a `long` and is stored as it is. Read methods get it back with
        // `getLong`, so no precision is lost.
        stmt.bindLong(6, value.createTime);
      }
    };
    this.__deletionAdapterOfLessonDownloadDB = new EntityDeletionOrUpdateAdapter<LessonDownloadDB>(__db) {
      @Override
      protected String createQuery() {
        // Only the key columns are in the WHERE clause. For example, an object with `userId` 3 and
        // `lessonId` 8 deletes row (3, 8) whatever its `courseId`, `mediaId` or `resNo` hold.
        return "DELETE FROM `lesson_download` WHERE `userId` = ? AND `lessonId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LessonDownloadDB value) {
        stmt.bindLong(1, value.userId);
        stmt.bindLong(2, value.lessonId);
      }
    };
    this.__updateAdapterOfLessonDownloadDB = new EntityDeletionOrUpdateAdapter<LessonDownloadDB>(__db) {
      @Override
      protected String createQuery() {
        // `OR ABORT` stops the statement and undoes its changes if it breaks a constraint. The
        // WHERE clause uses the same `userId` and `lessonId` that are written back by the SET
        // clause, so an update can never move a row to a different key.
        return "UPDATE OR ABORT `lesson_download` SET `userId` = ?,`courseId` = ?,`lessonId` = ?,`mediaId` = ?,`resNo` = ?,`createTime` = ? WHERE `userId` = ? AND `lessonId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LessonDownloadDB value) {
        // Slots 1 to 6 fill the SET clause in column order, matching the insertion adapter's
        // binding.
        stmt.bindLong(1, value.userId);
        stmt.bindLong(2, value.courseId);
        stmt.bindLong(3, value.lessonId);
        stmt.bindLong(4, value.mediaId);
        if (value.resNo == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.resNo);
        }
        stmt.bindLong(6, value.createTime);
        // Slots 7 and 8 repeat the key values to find the target row. If a row's key changes, a
        // new object must be saved instead of this update being used.
        stmt.bindLong(7, value.userId);
        stmt.bindLong(8, value.lessonId);
      }
    };
    this.__preparedStmtOfDeleteByUserIdAndLessonId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rows as the deletion adapter, but driven by plain ids, so the caller needs no
        // entity object.
        final String _query = "DELETE FROM lesson_download WHERE userId=? AND lessonId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserIdAndCourseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on `courseId` rather than `lessonId`, so one call can remove many lessons of one
        // user.
        final String _query = "DELETE FROM lesson_download WHERE userId=? AND courseId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the user's rows in every course.
        final String _query = "DELETE FROM lesson_download WHERE userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so it clears the rows of all users.
        final String _query = "DELETE FROM lesson_download";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMediaId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is `mediaId`, `userId`, `lessonId`. `updateMediaId` binds its
        // arguments in that order, not in its parameter order.
        final String _query = "UPDATE lesson_download SET mediaId=? WHERE userId=? AND lessonId=?";
        return _query;
      }
    };
  }

  // Inserts or replaces one row and returns the SQLite row id that `insertAndReturnId` reports for
  // it.
  @Override
  public long save(LessonDownloadDB data) {
    // Checks the calling context before a blocking transaction starts, as every method in this
    // class does before it touches the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLessonDownloadDB.insertAndReturnId(data);
      // Marks the transaction as committed. If the insert throws, this line is skipped and
      // `endTransaction` in `finally` rolls the change back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All rows in the list go in one transaction, so a failure on any element rolls back every row
  // from this call. Within the list, a later element with the same key replaces an earlier one.
  @Override
  public void save(List<LessonDownloadDB> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLessonDownloadDB.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes through the key-only deletion adapter. The count of removed rows that `handle` returns
  // is not passed back.
  @Override
  public void delete(LessonDownloadDB data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLessonDownloadDB.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every listed row in one transaction. One failing element undoes the deletes of all the
  // others.
  @Override
  public void delete(List<LessonDownloadDB> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLessonDownloadDB.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows the update changed: 0 when no row has the object's `userId` and
  // `lessonId`, and 1 when one does.
  @Override
  public int update(LessonDownloadDB data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // `_total` starts at 0 and adds the single `handle` result, so the value returned is exactly
      // that count.
      _total +=__updateAdapterOfLessonDownloadDB.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Shows the pattern the other shared-statement methods repeat. It acquires the reused statement,
  // binds the arguments, runs it inside a transaction and releases it in the outer `finally` so
  // later calls can use it again. It returns the number of rows deleted, 0 if none matched.
  @Override
  public int deleteByUserIdAndLessonId(int userId, int lessonId) {
    __db.assertNotSuspendingTransaction();
    // `acquire` hands out the shared compiled statement. Every acquire must be matched by the
    // `release` below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserIdAndLessonId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lessonId);
    try {
      __db.beginTransaction();
      try {
        // `executeUpdateDelete` returns how many rows the DELETE removed, and that count becomes
        // the method's result.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs after the transaction ends, whether the statement succeeded or threw.
      __preparedStmtOfDeleteByUserIdAndLessonId.release(_stmt);
    }
  }

  // Returns how many lesson rows of this user in this course were deleted. For example, three
  // downloaded lessons in course 12 give a result of 3.
  @Override
  public int deleteByUserIdAndCourseId(int userId, int courseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserIdAndCourseId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, courseId);
    try {
      __db.beginTransaction();
      try {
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

  // Returns how many rows belonged to the user and were deleted.
  @Override
  public int deleteByUserId(int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  // No arguments to bind. It returns the total number of rows removed from the table.
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the number of rows whose `mediaId` changed, 0 if the user has no row for that lesson.
  @Override
  public int updateMediaId(int userId, int lessonId, int mediaId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaId.acquire();
    int _argIndex = 1;
    // Slot 1 is the SET value. For example, `updateMediaId(3, 8, 40)` binds 40, 3, 8 into slots 1,
    // 2 and 3.
    _stmt.bindLong(_argIndex, mediaId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, lessonId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMediaId.release(_stmt);
    }
  }

  // Returns the user's rows sorted by `createTime` ascending, oldest first. A user with no rows
  // gets an empty list, not null.
  @Override
  public List<LessonDownloadDB> getByUserId(int userId) {
    final String _sql = "SELECT * FROM lesson_download WHERE userId=?  ORDER BY createTime ASC";
    // Takes a pooled query object sized for one argument. It is handed back through `release` in
    // `finally`, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // The `null` argument means the query runs without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A column missing from the
      // result makes `getColumnIndexOrThrow` throw instead of reading the wrong field.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // The list is created with capacity equal to the row count, so it does not grow while rows
      // are added.
      final List<LessonDownloadDB> _result = new ArrayList<LessonDownloadDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonDownloadDB _item;
        _item = new LessonDownloadDB();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
        // NULL in `resNo` becomes a Java null, matching how the adapters store a null `resNo`.
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _item.resNo = null;
        } else {
          _item.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        // Read with `getLong` because `createTime` is stored as a 64-bit value.
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query frees the result before the query object
      // goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads at most one row. It returns null when the user has no row for that lesson, and if
  // several rows matched, only the first would be used.
  @Override
  public LessonDownloadDB getByUserIdAndLessonId(int userId, int lessonId) {
    final String _sql = "SELECT * FROM lesson_download WHERE userId=? AND lessonId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lessonId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final LessonDownloadDB _result;
      // `moveToFirst` is false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new LessonDownloadDB();
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _result.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _result.resNo = null;
        } else {
          _result.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row of the user that points at the given media, in no guaranteed order because
  // the SQL has no ORDER BY.
  @Override
  public List<LessonDownloadDB> getByUserIdAndMediaId(int userId, int mediaId) {
    final String _sql = "SELECT * FROM lesson_download WHERE userId=? AND mediaId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mediaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<LessonDownloadDB> _result = new ArrayList<LessonDownloadDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonDownloadDB _item;
        _item = new LessonDownloadDB();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _item.resNo = null;
        } else {
          _item.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the user's rows in one course, in no guaranteed order. It returns an empty list when
  // nothing matches.
  @Override
  public List<LessonDownloadDB> getByUserIdAndCourseId(int userId, int courseId) {
    final String _sql = "SELECT * FROM lesson_download WHERE userId=? AND courseId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<LessonDownloadDB> _result = new ArrayList<LessonDownloadDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonDownloadDB _item;
        _item = new LessonDownloadDB();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _item.resNo = null;
        } else {
          _item.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows for one media across all users, so the same media can appear under several users.
  @Override
  public List<LessonDownloadDB> getByMediaId(int mediaId) {
    final String _sql = "SELECT * FROM lesson_download WHERE mediaId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mediaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<LessonDownloadDB> _result = new ArrayList<LessonDownloadDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonDownloadDB _item;
        _item = new LessonDownloadDB();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _item.resNo = null;
        } else {
          _item.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The INNER JOIN returns a row only when `media_download` has a row with the same `mediaId`. A
  // lesson row with no matching media row therefore produces null here, just as a missing lesson
  // row does.
  @Override
  public DownloadTaskDbModel getDownloadTaskModelByUserIdAndLessonId(int userId, int lessonId) {
    final String _sql = "SELECT * FROM lesson_download INNER JOIN media_download ON media_download.mediaId = lesson_download.mediaId WHERE userId=? AND lessonId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lessonId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With `SELECT *` over two tables, the columns are found by name. The first six come from
      // `lesson_download`, and `mediaType`, `status`, `totalNum`, `downNum` and `playList` come
      // from `media_download`.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
      final int _cursorIndexOfDownNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downNum");
      final int _cursorIndexOfPlayList = CursorUtil.getColumnIndexOrThrow(_cursor, "playList");
      final DownloadTaskDbModel _result;
      if(_cursor.moveToFirst()) {
        _result = new DownloadTaskDbModel();
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _result.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _result.resNo = null;
        } else {
          _result.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        // The stored text is read into a temporary variable first so that a NULL column reaches
        // the converter as Java null.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMediaType);
        }
        // `MediaTypeConverter.revert` turns the stored text, or null, into the `mediaType` field.
        // It is called statically here, with no converter instance.
        _result.mediaType = MediaTypeConverter.revert(_tmp);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.totalNum = _cursor.getInt(_cursorIndexOfTotalNum);
        _result.downNum = _cursor.getInt(_cursorIndexOfDownNum);
        // `playList` can be NULL and is mapped to null the same way `resNo` is.
        if (_cursor.isNull(_cursorIndexOfPlayList)) {
          _result.playList = null;
        } else {
          _result.playList = _cursor.getString(_cursorIndexOfPlayList);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same query as the method above but with a LEFT JOIN, so it still returns the lesson row when
  // no media row matches. In that case the media columns are NULL: `mediaType` goes through the
  // converter as null, `playList` becomes null, and the integer fields get whatever `getInt`
  // returns for NULL.
  @Override
  public DownloadTaskDbModel getDownloadTaskModelByUserIdAndLessonId2(int userId, int lessonId) {
    final String _sql = "SELECT * FROM lesson_download LEFT JOIN media_download ON media_download.mediaId = lesson_download.mediaId WHERE userId=? AND lessonId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lessonId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
      final int _cursorIndexOfDownNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downNum");
      final int _cursorIndexOfPlayList = CursorUtil.getColumnIndexOrThrow(_cursor, "playList");
      final DownloadTaskDbModel _result;
      if(_cursor.moveToFirst()) {
        _result = new DownloadTaskDbModel();
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _result.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _result.resNo = null;
        } else {
          _result.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMediaType);
        }
        _result.mediaType = MediaTypeConverter.revert(_tmp);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.totalNum = _cursor.getInt(_cursorIndexOfTotalNum);
        _result.downNum = _cursor.getInt(_cursorIndexOfDownNum);
        if (_cursor.isNull(_cursorIndexOfPlayList)) {
          _result.playList = null;
        } else {
          _result.playList = _cursor.getString(_cursorIndexOfPlayList);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every row of the user, each combined with its media row when one exists. Because of the
  // LEFT JOIN, lessons without media data are still included.
  @Override
  public List<DownloadTaskDbModel> getDownloadTaskModelByLessonDownload(int userId) {
    final String _sql = "SELECT * FROM lesson_download LEFT JOIN media_download ON media_download.mediaId = lesson_download.mediaId WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
      final int _cursorIndexOfDownNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downNum");
      final int _cursorIndexOfPlayList = CursorUtil.getColumnIndexOrThrow(_cursor, "playList");
      final List<DownloadTaskDbModel> _result = new ArrayList<DownloadTaskDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadTaskDbModel _item;
        _item = new DownloadTaskDbModel();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _item.resNo = null;
        } else {
          _item.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item.mediaType = MediaTypeConverter.revert(_tmp);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.totalNum = _cursor.getInt(_cursorIndexOfTotalNum);
        _item.downNum = _cursor.getInt(_cursorIndexOfDownNum);
        if (_cursor.isNull(_cursorIndexOfPlayList)) {
          _item.playList = null;
        } else {
          _item.playList = _cursor.getString(_cursorIndexOfPlayList);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds the SQL at run time because the number of `IN` placeholders depends on how many lesson
  // ids are passed.
  @Override
  public List<DownloadTaskDbModel> getM3U8DbModelByUserIdAndLessonIds(int userId,
      int[] lessonIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM lesson_download LEFT JOIN media_download ON media_download.mediaId = lesson_download.mediaId WHERE userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND lessonId IN (");
    // A null array still gets one placeholder, which is bound to NULL below. `lessonId IN (NULL)`
    // is never true in SQL, so a null array returns an empty list.
    final int _inputSize = lessonIds == null ? 1 : lessonIds.length;
    // Appends one comma-separated `?` per lesson id. For example, ids {7, 9} give `lessonId IN
    // (?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for `userId` plus one per lesson id. For {7, 9} that is 3 slots: slot 1 is
    // `userId`, slot 2 is 7 and slot 3 is 9.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (lessonIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      // `_argIndex` starts at 2 and moves forward once per id, so the ids fill the slots in array
      // order.
      for (int _item : lessonIds) {
        _statement.bindLong(_argIndex, _item);
        _argIndex ++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // Runs the fully bound query. Every read method calls `assertNotSuspendingTransaction` before
    // querying, just as the writes do.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
      final int _cursorIndexOfDownNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downNum");
      final int _cursorIndexOfPlayList = CursorUtil.getColumnIndexOrThrow(_cursor, "playList");
      final List<DownloadTaskDbModel> _result = new ArrayList<DownloadTaskDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadTaskDbModel _item;
        _item = new DownloadTaskDbModel();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _item.resNo = null;
        } else {
          _item.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item.mediaType = MediaTypeConverter.revert(_tmp);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.totalNum = _cursor.getInt(_cursorIndexOfTotalNum);
        _item.downNum = _cursor.getInt(_cursorIndexOfDownNum);
        if (_cursor.isNull(_cursorIndexOfPlayList)) {
          _item.playList = null;
        } else {
          _item.playList = _cursor.getString(_cursorIndexOfPlayList);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on download status inside the INNER JOIN's ON clause. This has the same effect as a
  // WHERE condition: lessons whose media row has another status, or no media row at all, are left
  // out.
  @Override
  public List<DownloadTaskDbModel> getM3U8DbModelByUserIdAndStatus(int userId, int[] downloadStatus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM lesson_download INNER JOIN media_download ON media_download.mediaId = lesson_download.mediaId AND media_download.status IN (");
    // As with lesson ids, a null status array becomes a single NULL placeholder, so no media row
    // matches and the result is empty.
    final int _inputSize = downloadStatus == null ? 1 : downloadStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The `userId` placeholder comes after the status list in the text, so its slot number depends
    // on how long that list is.
    _stringBuilder.append(") WHERE userId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (downloadStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item : downloadStatus) {
        _statement.bindLong(_argIndex, _item);
        _argIndex ++;
      }
    }
    // Resetting the index is needed for the null case. There the loop above never runs and
    // `_argIndex` would still be 1. For example, a null array puts NULL in slot 1 and `userId` in
    // slot 2, while status {1, 2, 3} puts `userId` in slot 4.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
      final int _cursorIndexOfDownNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downNum");
      final int _cursorIndexOfPlayList = CursorUtil.getColumnIndexOrThrow(_cursor, "playList");
      final List<DownloadTaskDbModel> _result = new ArrayList<DownloadTaskDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadTaskDbModel _item;
        _item = new DownloadTaskDbModel();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _item.resNo = null;
        } else {
          _item.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item.mediaType = MediaTypeConverter.revert(_tmp);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.totalNum = _cursor.getInt(_cursorIndexOfTotalNum);
        _item.downNum = _cursor.getInt(_cursorIndexOfDownNum);
        if (_cursor.isNull(_cursorIndexOfPlayList)) {
          _item.playList = null;
        } else {
          _item.playList = _cursor.getString(_cursorIndexOfPlayList);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Combines a status list in the ON clause with a lesson-id list in the WHERE clause. Only the
  // user's rows whose lesson is in the id list and whose media row has one of the listed statuses
  // are returned.
  @Override
  public List<DownloadTaskDbModel> getM3U8DbModelByUserIdAndLessonIdsAndStatus(int userId,
      int[] lessonIds, int[] downloadStatus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM lesson_download INNER JOIN media_download ON media_download.mediaId = lesson_download.mediaId AND media_download.status IN (");
    final int _inputSize = downloadStatus == null ? 1 : downloadStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") WHERE userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND lessonId IN (");
    // The two lists are sized separately. A null in either array becomes a single NULL slot and
    // yields an empty result.
    final int _inputSize_1 = lessonIds == null ? 1 : lessonIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Total slots are statuses + 1 + lesson ids. For example, status {1, 2} and lessons {5} give 4
    // slots: 1 and 2 for the statuses, 3 for `userId` and 4 for lesson 5.
    final int _argCount = _inputSize + 1 + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (downloadStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item : downloadStatus) {
        _statement.bindLong(_argIndex, _item);
        _argIndex ++;
      }
    }
    // The `userId` slot is computed from the status count instead of taken from the loop, so it
    // stays correct when the status array was null.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, userId);
    // Lesson ids start right after `userId`. With the example above this is slot 4, and each later
    // id takes the next slot.
    _argIndex = 1 + _inputSize + 1;
    if (lessonIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item_1 : lessonIds) {
        _statement.bindLong(_argIndex, _item_1);
        _argIndex ++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
      final int _cursorIndexOfDownNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downNum");
      final int _cursorIndexOfPlayList = CursorUtil.getColumnIndexOrThrow(_cursor, "playList");
      final List<DownloadTaskDbModel> _result = new ArrayList<DownloadTaskDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Each row becomes a new `DownloadTaskDbModel` filled from both joined tables, in the same
        // way as the other join methods.
        final DownloadTaskDbModel _item_2;
        _item_2 = new DownloadTaskDbModel();
        _item_2.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item_2.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item_2.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item_2.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _item_2.resNo = null;
        } else {
          _item_2.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        _item_2.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item_2.mediaType = MediaTypeConverter.revert(_tmp);
        _item_2.status = _cursor.getInt(_cursorIndexOfStatus);
        _item_2.totalNum = _cursor.getInt(_cursorIndexOfTotalNum);
        _item_2.downNum = _cursor.getInt(_cursorIndexOfDownNum);
        if (_cursor.isNull(_cursorIndexOfPlayList)) {
          _item_2.playList = null;
        } else {
          _item_2.playList = _cursor.getString(_cursorIndexOfPlayList);
        }
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Overload taking a single status instead of an array. Its status condition is a plain equality,
  // so only the lesson ids need a variable-length list.
  @Override
  public List<DownloadTaskDbModel> getM3U8DbModelByUserIdAndLessonIdsAndStatus(int userId,
      int[] lessonIds, int downloadStatus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The single status placeholder appears first in the text. That is why `downloadStatus` is
    // bound to slot 1 ahead of `userId`.
    _stringBuilder.append("SELECT * FROM lesson_download INNER JOIN media_download ON media_download.mediaId = lesson_download.mediaId AND media_download.status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND lessonId IN (");
    final int _inputSize = lessonIds == null ? 1 : lessonIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Two fixed slots plus one per lesson id. For example, lessons {4, 6, 9} give 5 slots: status,
    // `userId`, then 4, 6 and 9 in slots 3 to 5.
    final int _argCount = 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadStatus);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // Lesson ids start at slot 3 in every case. A null array binds NULL there and the query
    // returns no rows.
    if (lessonIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item : lessonIds) {
        _statement.bindLong(_argIndex, _item);
        _argIndex ++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
      final int _cursorIndexOfDownNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downNum");
      final int _cursorIndexOfPlayList = CursorUtil.getColumnIndexOrThrow(_cursor, "playList");
      final List<DownloadTaskDbModel> _result = new ArrayList<DownloadTaskDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadTaskDbModel _item_1;
        _item_1 = new DownloadTaskDbModel();
        _item_1.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item_1.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item_1.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item_1.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _item_1.resNo = null;
        } else {
          _item_1.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item_1.mediaType = MediaTypeConverter.revert(_tmp);
        _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.totalNum = _cursor.getInt(_cursorIndexOfTotalNum);
        _item_1.downNum = _cursor.getInt(_cursorIndexOfDownNum);
        if (_cursor.isNull(_cursorIndexOfPlayList)) {
          _item_1.playList = null;
        } else {
          _item_1.playList = _cursor.getString(_cursorIndexOfPlayList);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Joins the user's row for one lesson with `media_download_url` rows of the given status. It
  // returns one `MediaDownloadUrlDB` per matching URL row, which can be several for one lesson, or
  // an empty list.
  @Override
  public List<MediaDownloadUrlDB> getM3U8DbModelByUserIdAndLessonId(int userId, int lessonId,
      int downloadStatus) {
    // The short aliases `lesson` and `media` are used only in the join condition. The filters on
    // `userId` and `lessonId` are written without a table name.
    final String _sql = "SELECT * FROM lesson_download lesson INNER JOIN media_download_url media ON media.mediaId = lesson.mediaId AND media.status=? WHERE userId=? AND lessonId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Slot order follows the text: status in the ON clause first, then `userId` and `lessonId` in
    // the WHERE clause.
    _statement.bindLong(_argIndex, downloadStatus);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, lessonId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only `mediaId`, `url` and `status` are read. The other joined columns are ignored.
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<MediaDownloadUrlDB> _result = new ArrayList<MediaDownloadUrlDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaDownloadUrlDB _item;
        final int _tmpMediaId;
        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
        // `mediaId` is passed to the constructor, while `url` and `status` are assigned afterwards
        // as fields.
        _item = new MediaDownloadUrlDB(_tmpMediaId);
        // A NULL `url` becomes a Java null instead of an empty string.
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the user's lesson rows whose course is linked to the given classroom through
  // `classroom_courses`. A course linked to that classroom more than once would yield its lessons
  // once per link.
  @Override
  public List<LessonDownloadDB> getByUserIdForClassroomId(int userId, int classroomId) {
    final String _sql = "SELECT * FROM lesson_download lesson INNER JOIN classroom_courses cc ON cc.courseId = lesson.courseId AND cc.classroomId =? WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // `classroomId` goes into slot 1 because its placeholder in the ON clause comes before the
    // WHERE clause's `userId`.
    _statement.bindLong(_argIndex, classroomId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Only the six `lesson_download` fields are mapped. Columns from `classroom_courses` are
      // read past and dropped.
      final List<LessonDownloadDB> _result = new ArrayList<LessonDownloadDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonDownloadDB _item;
        _item = new LessonDownloadDB();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _item.resNo = null;
        } else {
          _item.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, meaning no converter objects have to be supplied for this DAO at
  // runtime. `MediaTypeConverter` is reached only through its static `revert` calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
