/*
 * Stores and reads download-progress rows in the live_cloud_download table of a Room database, one
 * row per id holding course, live, total and downloaded counts, status and creation time. Writes
 * go through two entity adapters and one shared delete statement, all built once in the
 * constructor and reused, and each write runs in its own transaction. Reads bind their argument
 * into a pooled query, map cursor columns by name into LiveCloudDownloadDB objects, and close the
 * cursor and release the query in a finally block.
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

import com.weldemex.zhixiang.core.bean.study.download.db.LiveCloudDownloadDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveCloudDownloadDao_Impl implements LiveCloudDownloadDao {
  // Database that every statement and query here runs against; each adapter below is bound to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LiveCloudDownloadDB> __insertionAdapterOfLiveCloudDownloadDB;

  private final EntityDeletionOrUpdateAdapter<LiveCloudDownloadDB> __updateAdapterOfLiveCloudDownloadDB;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public LiveCloudDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in the INSERT must match bind indexes 1 to 7 below; OR REPLACE makes a save
    // that clashes with an existing key overwrite that row instead of failing.
    this.__insertionAdapterOfLiveCloudDownloadDB = new EntityInsertionAdapter<LiveCloudDownloadDB>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `live_cloud_download` (`id`,`course_id`,`live_id`,`total_num`,`down_num`,`status`,`create_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LiveCloudDownloadDB value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.courseId);
        stmt.bindLong(3, value.liveId);
        stmt.bindLong(4, value.totalNum);
        stmt.bindLong(5, value.downNum);
        stmt.bindLong(6, value.status);
        stmt.bindLong(7, value.createTime);
      }
    };
    this.__updateAdapterOfLiveCloudDownloadDB = new EntityDeletionOrUpdateAdapter<LiveCloudDownloadDB>(__db) {
      @Override
      protected String createQuery() {
        // id is bound twice, as the new value at index 1 and as the match key at index 8, so an
        // update never moves a row to another id; OR ABORT rolls back this statement on a
        // constraint conflict.
        return "UPDATE OR ABORT `live_cloud_download` SET `id` = ?,`course_id` = ?,`live_id` = ?,`total_num` = ?,`down_num` = ?,`status` = ?,`create_time` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LiveCloudDownloadDB value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.courseId);
        stmt.bindLong(3, value.liveId);
        stmt.bindLong(4, value.totalNum);
        stmt.bindLong(5, value.downNum);
        stmt.bindLong(6, value.status);
        stmt.bindLong(7, value.createTime);
        stmt.bindLong(8, value.id);
      }
    };
    // Prepared once and lent out by acquire and release in deleteById, so the compiled DELETE is
    // reused across calls.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM live_cloud_download WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void save(LiveCloudDownloadDB liveCloudDownloadDB) {
    // Rejects calls made from inside a suspending Room transaction, then commits the insert only
    // if it returns without throwing; otherwise endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiveCloudDownloadDB.insert(liveCloudDownloadDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LiveCloudDownloadDB liveCloudDownloadDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id, nothing changes and no error is raised; the affected-row count that
      // handle returns is discarded.
      __updateAdapterOfLiveCloudDownloadDB.handle(liveCloudDownloadDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    // Deleting an id that is not stored affects zero rows and raises no error.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement goes back for reuse even when the
      // delete or the transaction throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveCloudDownloadDB getLiveCloudDownloadInfo(int id) {
    // Looks up at most one row by id.
    final String _sql = "SELECT * FROM live_cloud_download WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if the result lacks a column the mapping below needs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_id");
      final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "total_num");
      final int _cursorIndexOfDownNum = CursorUtil.getColumnIndexOrThrow(_cursor, "down_num");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final LiveCloudDownloadDB _result;
      // Only the first row is read; with no match the method returns null, so callers must check
      // for it.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCourseId;
        _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        final int _tmpLiveId;
        _tmpLiveId = _cursor.getInt(_cursorIndexOfLiveId);
        final int _tmpTotalNum;
        _tmpTotalNum = _cursor.getInt(_cursorIndexOfTotalNum);
        final int _tmpDownNum;
        _tmpDownNum = _cursor.getInt(_cursorIndexOfDownNum);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // The constructor takes only six values, so createTime is set on the object afterwards and
        // read as a long rather than an int.
        _result = new LiveCloudDownloadDB(_tmpId,_tmpCourseId,_tmpLiveId,_tmpTotalNum,_tmpDownNum,_tmpStatus);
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

  @Override
  public int getCountByStatus(int status) {
    // COUNT(*) returns exactly one row even when nothing matches, e.g. a status with no rows
    // yields 0; the else branch only covers an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM live_cloud_download WHERE status=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LiveCloudDownloadDB> getLiveCloudDownloadInfoList(int status) {
    // Rows come back oldest create_time first; when nothing matches, the result is an empty list,
    // not null.
    final String _sql = "SELECT * FROM live_cloud_download WHERE status=? ORDER BY create_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_id");
      final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "total_num");
      final int _cursorIndexOfDownNum = CursorUtil.getColumnIndexOrThrow(_cursor, "down_num");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Sized to the cursor's row count so adding every row never grows the list.
      final List<LiveCloudDownloadDB> _result = new ArrayList<LiveCloudDownloadDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LiveCloudDownloadDB _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCourseId;
        _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        final int _tmpLiveId;
        _tmpLiveId = _cursor.getInt(_cursorIndexOfLiveId);
        final int _tmpTotalNum;
        _tmpTotalNum = _cursor.getInt(_cursorIndexOfTotalNum);
        final int _tmpDownNum;
        _tmpDownNum = _cursor.getInt(_cursorIndexOfDownNum);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item = new LiveCloudDownloadDB(_tmpId,_tmpCourseId,_tmpLiveId,_tmpTotalNum,_tmpDownNum,_tmpStatus);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to an int or long, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
