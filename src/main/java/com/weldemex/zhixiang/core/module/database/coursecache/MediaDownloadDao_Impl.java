/*
 * Stores and reads download records for course media in the media_download table through Room,
 * with mediaId as the key that every single-row update, delete and lookup matches on. The
 * constructor builds the insert and update adapters and the shared prepared statements once, and
 * the DAO methods reuse them. Each write runs inside a transaction that is marked successful only
 * after the statement returns, so an exception rolls it back. Reads bind their arguments to a
 * pooled query, walk the cursor and rebuild MediaDownloadDB objects column by column, converting
 * mediaType through MediaTypeConverter in both directions. Every query and write method first
 * asserts that the caller is not inside a suspending transaction.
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

import com.weldemex.zhixiang.core.bean.study.download.db.MediaDownloadDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaDownloadDao_Impl implements MediaDownloadDao {
  /**
   * Database handle shared by every adapter and statement below; all transactions begin and end on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Writes use INSERT OR REPLACE, so saving a record whose key already exists overwrites that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<MediaDownloadDB> __insertionAdapterOfMediaDownloadDB;

  /**
   * Rewrites a whole row located by mediaId; OR ABORT makes a constraint violation fail the
   * statement, and the enclosing transaction then rolls back.
   */
  private final EntityDeletionOrUpdateAdapter<MediaDownloadDB> __updateAdapterOfMediaDownloadDB;

  /**
   * Each shared statement is compiled lazily and reused across calls; every acquire must be paired
   * with a release in a finally block so the cached copy is handed back.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownNum;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownNumAndStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownPlaylist;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByMediaId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MediaDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaDownloadDB = new EntityInsertionAdapter<MediaDownloadDB>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 7 used in bind below, so a column must
        // be added or moved in both places together.
        return "INSERT OR REPLACE INTO `media_download` (`mediaId`,`mediaType`,`status`,`totalNum`,`downNum`,`playList`,`resNo`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaDownloadDB value) {
        stmt.bindLong(1, value.mediaId);
        // Nullable values are bound as SQL NULL explicitly, because bindString does not accept a
        // null string.
        final String _tmp = MediaTypeConverter.convert(value.mediaType);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // status, totalNum and downNum are primitive ints, so they never need a null check and are
        // widened to long for binding.
        stmt.bindLong(3, value.status);
        stmt.bindLong(4, value.totalNum);
        stmt.bindLong(5, value.downNum);
        if (value.playList == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.playList);
        }
        if (value.resNo == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.resNo);
        }
      }
    };
    this.__updateAdapterOfMediaDownloadDB = new EntityDeletionOrUpdateAdapter<MediaDownloadDB>(__db) {
      @Override
      public String createQuery() {
        // mediaId appears in both SET and WHERE, so bind must supply the same value twice to keep
        // the key unchanged.
        return "UPDATE OR ABORT `media_download` SET `mediaId` = ?,`mediaType` = ?,`status` = ?,`totalNum` = ?,`downNum` = ?,`playList` = ?,`resNo` = ? WHERE `mediaId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaDownloadDB value) {
        stmt.bindLong(1, value.mediaId);
        final String _tmp = MediaTypeConverter.convert(value.mediaType);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.status);
        stmt.bindLong(4, value.totalNum);
        stmt.bindLong(5, value.downNum);
        if (value.playList == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.playList);
        }
        if (value.resNo == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.resNo);
        }
        // Index 8 is the WHERE key; a record with mediaId 42 binds 42 at both 1 and 8, so row 42
        // is rewritten in place.
        stmt.bindLong(8, value.mediaId);
      }
    };
    this.__preparedStmtOfUpdateDownNum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE media_download SET downNum=? WHERE mediaId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE media_download SET status=? WHERE mediaId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownNumAndStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order downNum, status, mediaId must match the bind order in
        // updateDownNumAndStatus.
        final String _query = "UPDATE media_download SET downNum=?,status=? WHERE mediaId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownPlaylist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE media_download SET playList=? WHERE mediaId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMediaId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM media_download WHERE mediaId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this statement empties the whole table.
        final String _query = "DELETE FROM media_download";
        return _query;
      }
    };
  }

  /**
   * Returns the row id that insertAndReturnId reports for the inserted or replacing row.
   */
  @Override
  public long save(final MediaDownloadDB downloadDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMediaDownloadDB.insertAndReturnId(downloadDB);
      // Reached only if the insert did not throw; otherwise endTransaction in the finally block
      // rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows are inserted in one transaction, so a failure part way through commits none of them.
   */
  @Override
  public void save(final List<MediaDownloadDB> downloadDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaDownloadDB.insert(downloadDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, which is 0 when no row has this record's mediaId.
   */
  @Override
  public int update(final MediaDownloadDB downloadDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfMediaDownloadDB.handle(downloadDB);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets only the downloaded count and returns how many rows matched, so 0 means no record exists
   * for mediaId.
   */
  @Override
  public int updateDownNum(final int downNum, final int mediaId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the try blocks; the outer finally then returns the statement to
    // its pool whether or not the transaction succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownNum.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, downNum);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, mediaId);
    try {
      // The transaction sits inside the release block, so the statement is released even if
      // beginTransaction or the update throws.
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDownNum.release(_stmt);
    }
  }

  /**
   * Changes only the status column of the row for mediaId and returns the affected row count.
   */
  @Override
  public int updateStatus(final int status, final int mediaId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, mediaId);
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
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Updates count and status together in one statement, so readers never see one changed without
   * the other.
   */
  @Override
  public int updateDownNumAndStatus(final int downNum, final int status, final int mediaId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownNumAndStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, downNum);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, mediaId);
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
      __preparedStmtOfUpdateDownNumAndStatus.release(_stmt);
    }
  }

  /**
   * Passing null for playList stores SQL NULL and so clears the saved playlist.
   */
  @Override
  public int updateDownPlaylist(final String playList, final int mediaId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownPlaylist.acquire();
    int _argIndex = 1;
    if (playList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, playList);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, mediaId);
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
      __preparedStmtOfUpdateDownPlaylist.release(_stmt);
    }
  }

  /**
   * Returns the number of rows removed for mediaId; 0 means nothing matched.
   */
  @Override
  public int deleteByMediaId(final int mediaId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMediaId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, mediaId);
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
      __preparedStmtOfDeleteByMediaId.release(_stmt);
    }
  }

  /**
   * Returns the number of rows removed from the table.
   */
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

  /**
   * Returns the record whose mediaId matches, or null when the cursor has no row.
   */
  @Override
  public MediaDownloadDB getByMediaId(final int mediaId) {
    final String _sql = "SELECT * FROM media_download WHERE mediaId=?";
    // The query is taken from a shared pool sized for one argument and must be released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mediaId);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a table missing any of them throws here instead of
      // returning partial data.
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
      final int _cursorIndexOfDownNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downNum");
      final int _cursorIndexOfPlayList = CursorUtil.getColumnIndexOrThrow(_cursor, "playList");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      final MediaDownloadDB _result;
      // Only the first row is read; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpMediaId;
        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
        final MediaType _tmpMediaType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMediaType);
        }
        _tmpMediaType = MediaTypeConverter.revert(_tmp);
        // The constructor takes only id and type; the remaining fields are assigned from the
        // cursor afterwards.
        _result = new MediaDownloadDB(_tmpMediaId,_tmpMediaType);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.totalNum = _cursor.getInt(_cursorIndexOfTotalNum);
        _result.downNum = _cursor.getInt(_cursorIndexOfDownNum);
        // Text columns are checked for NULL first so a null column becomes a null field.
        if (_cursor.isNull(_cursorIndexOfPlayList)) {
          _result.playList = null;
        } else {
          _result.playList = _cursor.getString(_cursorIndexOfPlayList);
        }
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _result.resNo = null;
        } else {
          _result.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released before the result is handed back.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every record with this status, or an empty list when none match.
   */
  @Override
  public List<MediaDownloadDB> getByStatus(final int status) {
    final String _sql = "SELECT * FROM media_download WHERE status=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
      final int _cursorIndexOfDownNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downNum");
      final int _cursorIndexOfPlayList = CursorUtil.getColumnIndexOrThrow(_cursor, "playList");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      // The list is sized from the cursor's row count so it does not grow while rows are added.
      final List<MediaDownloadDB> _result = new ArrayList<MediaDownloadDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaDownloadDB _item;
        final int _tmpMediaId;
        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
        final MediaType _tmpMediaType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMediaType);
        }
        _tmpMediaType = MediaTypeConverter.revert(_tmp);
        _item = new MediaDownloadDB(_tmpMediaId,_tmpMediaType);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.totalNum = _cursor.getInt(_cursorIndexOfTotalNum);
        _item.downNum = _cursor.getInt(_cursorIndexOfDownNum);
        if (_cursor.isNull(_cursorIndexOfPlayList)) {
          _item.playList = null;
        } else {
          _item.playList = _cursor.getString(_cursorIndexOfPlayList);
        }
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _item.resNo = null;
        } else {
          _item.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds an IN clause with one placeholder per status value; for example {1, 3} gives "IN (?,?)"
   * bound to 1 and 3, returning rows in either state.
   */
  @Override
  public List<MediaDownloadDB> getByStatusList(final int[] status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM media_download WHERE status IN (");
    // A null array still gets one placeholder, bound to NULL below; "status IN (NULL)" matches no
    // row, so the result is an empty list.
    final int _inputSize = (status == null) ? 1 : status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query needs exactly as many argument slots as placeholders were appended.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item : status) {
        _statement.bindLong(_argIndex, _item);
        // Bind indexes start at 1 and advance once per element, in array order.
        _argIndex ++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
      final int _cursorIndexOfDownNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downNum");
      final int _cursorIndexOfPlayList = CursorUtil.getColumnIndexOrThrow(_cursor, "playList");
      final int _cursorIndexOfResNo = CursorUtil.getColumnIndexOrThrow(_cursor, "resNo");
      // Rows are mapped the same way as in getByStatus, one object per cursor row.
      final List<MediaDownloadDB> _result = new ArrayList<MediaDownloadDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaDownloadDB _item_1;
        final int _tmpMediaId;
        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
        final MediaType _tmpMediaType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMediaType);
        }
        _tmpMediaType = MediaTypeConverter.revert(_tmp);
        _item_1 = new MediaDownloadDB(_tmpMediaId,_tmpMediaType);
        _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.totalNum = _cursor.getInt(_cursorIndexOfTotalNum);
        _item_1.downNum = _cursor.getInt(_cursorIndexOfDownNum);
        if (_cursor.isNull(_cursorIndexOfPlayList)) {
          _item_1.playList = null;
        } else {
          _item_1.playList = _cursor.getString(_cursorIndexOfPlayList);
        }
        if (_cursor.isNull(_cursorIndexOfResNo)) {
          _item_1.resNo = null;
        } else {
          _item_1.resNo = _cursor.getString(_cursorIndexOfResNo);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no type-converter classes to Room; mediaType is converted by direct calls to
   * MediaTypeConverter instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
