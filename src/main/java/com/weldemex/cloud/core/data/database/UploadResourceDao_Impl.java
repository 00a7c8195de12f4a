/*
 * Stores and looks up UploadResource rows in the upload_resource table through the RoomDatabase
 * given to the constructor. Insert, delete and update each act on one entity inside its own
 * transaction, using an adapter built once in the constructor. getResource finds a row by its gen
 * value.
 */
package com.weldemex.cloud.core.data.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldemex.cloud.core.entity.UploadResource;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadResourceDao_Impl implements UploadResourceDao {
  public final RoomDatabase __db;

  // Uses INSERT OR ABORT, so inserting a no that already exists throws a constraint error and the
  // transaction rolls back. The m3u8 insert, by contrast, ignores duplicates.
  public final EntityInsertionAdapter<UploadResource> __insertionAdapterOfUploadResource;

  public final EntityDeletionOrUpdateAdapter<UploadResource> __deletionAdapterOfUploadResource;

  public final EntityDeletionOrUpdateAdapter<UploadResource> __updateAdapterOfUploadResource;

  public UploadResourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadResource = new EntityInsertionAdapter<UploadResource>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `upload_resource` (`no`,`gen`,`upload_status`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadResource value) {
        // no and gen are NOT NULL, so binding NULL for either of them makes the insert fail.
        // upload_status may be NULL.
        if (value.getNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNo());
        }
        if (value.getGen() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGen());
        }
        if (value.getUploadStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUploadStatus());
        }
      }
    };
    this.__deletionAdapterOfUploadResource = new EntityDeletionOrUpdateAdapter<UploadResource>(__db) {
      @Override
      public String createQuery() {
        // Deletes are keyed by no alone, so the entity's other fields are ignored.
        return "DELETE FROM `upload_resource` WHERE `no` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadResource value) {
        if (value.getNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNo());
        }
      }
    };
    this.__updateAdapterOfUploadResource = new EntityDeletionOrUpdateAdapter<UploadResource>(__db) {
      @Override
      public String createQuery() {
        // no is bound at positions 1 and 4 from the same getter, so the key stays the same and the
        // WHERE clause finds the row by its current no.
        return "UPDATE OR ABORT `upload_resource` SET `no` = ?,`gen` = ?,`upload_status` = ? WHERE `no` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadResource value) {
        if (value.getNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNo());
        }
        if (value.getGen() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGen());
        }
        if (value.getUploadStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUploadStatus());
        }
        // When no row is stored for this no, the update changes nothing and throws nothing.
        if (value.getNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNo());
        }
      }
    };
  }

  @Override
  public void insert(UploadResource uploadResource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadResource.insert(uploadResource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UploadResource uploadResource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so deleting a missing row is a silent
      // no-op.
      __deletionAdapterOfUploadResource.handle(uploadResource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UploadResource uploadResource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadResource.handle(uploadResource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UploadResource getResource(String gen) {
    // gen is neither a key nor unique, so several rows can match, and only the first row the
    // cursor returns is mapped.
    final String _sql = "SELECT * FROM UPLOAD_RESOURCE WHERE `gen` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null gen binds NULL, and gen = NULL is never true, so the method returns null.
    if (gen == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gen);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "no");
      final int _cursorIndexOfGen = CursorUtil.getColumnIndexOrThrow(_cursor, "gen");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final UploadResource _result;
      // With no matching row the method returns null rather than an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new UploadResource();
        final String _tmpNo;
        if (_cursor.isNull(_cursorIndexOfNo)) {
          _tmpNo = null;
        } else {
          _tmpNo = _cursor.getString(_cursorIndexOfNo);
        }
        _result.setNo(_tmpNo);
        final String _tmpGen;
        if (_cursor.isNull(_cursorIndexOfGen)) {
          _tmpGen = null;
        } else {
          _tmpGen = _cursor.getString(_cursorIndexOfGen);
        }
        _result.setGen(_tmpGen);
        final String _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
        }
        _result.setUploadStatus(_tmpUploadStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
