/*
 * Implements MediaDownloadUrlDao with Room on the media_download_url table, whose rows hold a url,
 * a mediaId and a status. The constructor builds one insertion adapter and one shared UPDATE
 * statement, and every write reuses them inside its own transaction. Each read binds its arguments
 * into a RoomSQLiteQuery and passes it to the private query method. That method maps the cursor
 * rows to MediaDownloadUrlDB objects and then releases the query.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldemex.zhixiang.core.bean.study.download.db.MediaDownloadUrlDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of media_download_url: one file (url) of a downloaded media, keyed by url.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDownloadUrlDao_Impl implements MediaDownloadUrlDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MediaDownloadUrlDB> __insertionAdapterOfMediaDownloadUrlDB;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public MediaDownloadUrlDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, a row that clashes on the table's key replaces the stored row instead of
    // failing, so saving the same url twice leaves one row holding the newer mediaId and status.
    this.__insertionAdapterOfMediaDownloadUrlDB = new EntityInsertionAdapter<MediaDownloadUrlDB>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `media_download_url` (`url`,`mediaId`,`status`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MediaDownloadUrlDB value) {
        // A null url is bound as SQL NULL. mediaId and status are primitives and are always bound.
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
        stmt.bindLong(2, value.mediaId);
        stmt.bindLong(3, value.status);
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE media_download_url SET status=? WHERE url=?";
      }
    };
  }

  @Override
  public long save(final MediaDownloadUrlDB model) {
    // The insert is committed only if setTransactionSuccessful is reached; an exception skips that
    // call, and endTransaction then rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the row written.
      final long _result = __insertionAdapterOfMediaDownloadUrlDB.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<MediaDownloadUrlDB> model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure partway through leaves none of it
      // saved.
      __insertionAdapterOfMediaDownloadUrlDB.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateStatus(final int status, final String url) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in finally, so the next call
    // can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    _stmt.bindLong(1, status);
    if (url == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, url);
    }
    __db.beginTransaction();
    try {
      // The result is the number of rows whose url matched, so 0 when that url isn't stored. A
      // null url binds NULL, and url=NULL matches no row in SQL, so that also gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public MediaDownloadUrlDB getByUrl(final String url) {
    // LIMIT 1, together with the empty check below, gives the first matching row, or null when
    // none matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM media_download_url WHERE url=? LIMIT 1", 1);
    if (url == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, url);
    }
    final List<MediaDownloadUrlDB> _list = query(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<MediaDownloadUrlDB> getByMediaId(final int mediaId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM media_download_url WHERE mediaId=?", 1);
    _statement.bindLong(1, mediaId);
    return query(_statement);
  }

  @Override
  public List<MediaDownloadUrlDB> getByMediaIdAndStatus(final int mediaId, final int status) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM media_download_url WHERE mediaId=? AND status=?", 2);
    _statement.bindLong(1, mediaId);
    _statement.bindLong(2, status);
    return query(_statement);
  }

  @Override
  public List<MediaDownloadUrlDB> getM3U8DbModelByUserIdAndLessonId(final String lessonId) {
    // Media rows are reached through lesson_download by mediaId, so every url row of each media
    // linked to the lesson comes back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT media.* FROM media_download_url media INNER JOIN lesson_download lesson ON lesson.mediaId = media.mediaId WHERE lesson.lessonId=?", 1);
    if (lessonId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, lessonId);
    }
    return query(_statement);
  }

  private List<MediaDownloadUrlDB> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the query released in finally, whether mapping succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<MediaDownloadUrlDB> _result = new ArrayList<MediaDownloadUrlDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // mediaId is passed to the constructor; url and status are set as fields afterwards, and a
        // NULL url stays null.
        final MediaDownloadUrlDB _item = new MediaDownloadUrlDB(_cursor.getInt(_cursorIndexOfMediaId));
        _item.url = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
