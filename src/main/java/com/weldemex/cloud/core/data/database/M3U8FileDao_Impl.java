/*
 * Reads and writes M3U8Resource rows in the m3u8_resource table through the RoomDatabase given to
 * the constructor. The constructor prepares reusable insert, delete and update adapters plus a
 * shared delete-all statement. Each public write runs in one transaction that commits only if no
 * statement threw. Reads build an IN query sized to the input array and map each cursor row to a
 * new M3U8Resource.
 */
package com.weldemex.cloud.core.data.database;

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

import com.weldemex.cloud.core.entity.M3U8Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class M3U8FileDao_Impl implements M3U8FileDao {
  public final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so an entity whose no already exists is skipped without error and the
  // stored row stays as it was.
  public final EntityInsertionAdapter<M3U8Resource> __insertionAdapterOfM3U8Resource;

  public final EntityDeletionOrUpdateAdapter<M3U8Resource> __deletionAdapterOfM3U8Resource;

  public final EntityDeletionOrUpdateAdapter<M3U8Resource> __updateAdapterOfM3U8Resource;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public M3U8FileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfM3U8Resource = new EntityInsertionAdapter<M3U8Resource>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `m3u8_resource` (`no`,`content`,`offline_content`,`length`,`offset`,`subtitleOffset`,`status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, M3U8Resource value) {
        // A null value is bound as SQL NULL. Every m3u8_resource column is NOT NULL, so such a row
        // breaks a constraint and, under OR IGNORE, is skipped rather than failing the batch.
        if (value.getNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNo());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getOfflineContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOfflineContent());
        }
        // Field and column names differ here: downloadLength goes to length and downloadOffset to
        // offset. getAllByResourceNo reads them back through the same pairing.
        stmt.bindLong(4, value.getDownloadLength());
        stmt.bindLong(5, value.getDownloadOffset());
        stmt.bindLong(6, value.getSubtitleOffset());
        stmt.bindLong(7, value.getStatus());
      }
    };
    this.__deletionAdapterOfM3U8Resource = new EntityDeletionOrUpdateAdapter<M3U8Resource>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by the primary key no, so the entity's other field values play no
        // part.
        return "DELETE FROM `m3u8_resource` WHERE `no` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, M3U8Resource value) {
        if (value.getNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNo());
        }
      }
    };
    this.__updateAdapterOfM3U8Resource = new EntityDeletionOrUpdateAdapter<M3U8Resource>(__db) {
      @Override
      public String createQuery() {
        // no is both set and used in the WHERE clause, bound from the same getter at positions 1
        // and 8. The key therefore never changes, and the row is found by its current no.
        return "UPDATE OR ABORT `m3u8_resource` SET `no` = ?,`content` = ?,`offline_content` = ?,`length` = ?,`offset` = ?,`subtitleOffset` = ?,`status` = ? WHERE `no` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, M3U8Resource value) {
        if (value.getNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNo());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getOfflineContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOfflineContent());
        }
        stmt.bindLong(4, value.getDownloadLength());
        stmt.bindLong(5, value.getDownloadOffset());
        stmt.bindLong(6, value.getSubtitleOffset());
        stmt.bindLong(7, value.getStatus());
        // Position 8 feeds the WHERE clause. An entity whose no has no stored row updates nothing
        // and raises no error.
        if (value.getNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNo());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are not case sensitive, so M3U8_RESOURCE names the same table as
        // m3u8_resource.
        final String _query = "DELETE FROM M3U8_RESOURCE";
        return _query;
      }
    };
  }

  @Override
  public void insert(M3U8Resource... m3U8Resource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the entities are inserted within one transaction, so a thrown error rolls back the
      // whole batch.
      __insertionAdapterOfM3U8Resource.insert(m3U8Resource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(M3U8Resource... m3U8Resource) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple sums the rows each delete changed, and entities with no stored row add 0.
      // For example, deleting three entities of which two exist returns 2.
      _result += __deletionAdapterOfM3U8Resource.handleMultiple(m3U8Resource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public void update(M3U8Resource... m3U8Resource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handleMultiple is discarded. Under OR ABORT a constraint error throws,
      // and endTransaction without setTransactionSuccessful then rolls back the earlier updates in
      // the batch.
      __updateAdapterOfM3U8Resource.handleMultiple(m3U8Resource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<M3U8Resource> getAllByResourceNo(final String[] resourceNos) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM M3U8_RESOURCE WHERE `no` IN (");
    // Adds one placeholder per array element, so three numbers give IN (?,?,?) bound at positions
    // 1 to 3. A null array still gets one placeholder bound to NULL, and IN (NULL) matches no row,
    // so an empty list comes back.
    final int _inputSize = resourceNos == null ? 1 : resourceNos.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (resourceNos == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Null elements are bound as NULL and match nothing. Duplicate numbers still return each row
      // once, because IN only tests membership.
      for (String _item : resourceNos) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The query has no ORDER BY, so rows need not come back in the order of resourceNos.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, and an absent column throws.
      final int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "no");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfOfflineContent = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_content");
      final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfDownloadOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
      final int _cursorIndexOfSubtitleOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitleOffset");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<M3U8Resource> _result = new ArrayList<M3U8Resource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final M3U8Resource _item_1;
        _item_1 = new M3U8Resource();
        final String _tmpNo;
        if (_cursor.isNull(_cursorIndexOfNo)) {
          _tmpNo = null;
        } else {
          _tmpNo = _cursor.getString(_cursorIndexOfNo);
        }
        _item_1.setNo(_tmpNo);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item_1.setContent(_tmpContent);
        final String _tmpOfflineContent;
        if (_cursor.isNull(_cursorIndexOfOfflineContent)) {
          _tmpOfflineContent = null;
        } else {
          _tmpOfflineContent = _cursor.getString(_cursorIndexOfOfflineContent);
        }
        _item_1.setOfflineContent(_tmpOfflineContent);
        // The four INTEGER columns are read with getInt.
        _item_1.setDownloadLength(_cursor.getInt(_cursorIndexOfDownloadLength));
        _item_1.setDownloadOffset(_cursor.getInt(_cursorIndexOfDownloadOffset));
        _item_1.setSubtitleOffset(_cursor.getInt(_cursorIndexOfSubtitleOffset));
        _item_1.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column is read or written as a string or an
    // integer.
    return Collections.emptyList();
  }
}
