/*
 * Implements DownloadInfoDao on Room, mapping DownloadInfoDB objects to download_info rows of
 * lessonId, mediaId, url and type. Writes go through two adapters built in the constructor, an
 * INSERT OR REPLACE insert and a delete that matches on url alone, and each write runs in its own
 * transaction. Both lookups share the same mapping. They bind their string arguments null-safely,
 * read the first row into a DownloadInfoDB built from url and type, and then set lessonId and
 * mediaId on its fields. The cursor and the pooled query are closed and released in finally, even
 * when mapping throws.
 */
package com.weldemex.zhixiang.core.module.database.coursecache;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldemex.zhixiang.core.bean.study.download.db.DownloadInfoDB;

import java.util.Collections;
import java.util.List;

public final class DownloadInfoDao_Impl implements DownloadInfoDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DownloadInfoDB> __insertionAdapterOfDownloadInfoDB;
    private final EntityDeletionOrUpdateAdapter<DownloadInfoDB> __deletionAdapterOfDownloadInfoDB;
    public DownloadInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadInfoDB = new EntityInsertionAdapter<DownloadInfoDB>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `download_info` (`lessonId`,`mediaId`,`url`,`type`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DownloadInfoDB value) {
                statement.bindLong(1, value.lessonId);
                statement.bindLong(2, value.mediaId);
                // url and type are nullable strings bound as SQL NULL when null; lessonId and
                // mediaId are ints and always go through bindLong.
                if (value.url == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.url);
                }
                if (value.type == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.type);
                }
            }
        };
        this.__deletionAdapterOfDownloadInfoDB = new EntityDeletionOrUpdateAdapter<DownloadInfoDB>(__db) {
            @Override
            protected String createQuery() {
                // Only url picks the rows to delete. lessonId, mediaId and type of the passed
                // object are ignored, so every row with that url goes, whatever its type.
                return "DELETE FROM `download_info` WHERE `url` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DownloadInfoDB value) {
                // With a null url the WHERE clause becomes url = NULL, which is never true in SQL,
                // so nothing is deleted and handle returns 0.
                if (value.url == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.url);
                }
            }
        };
    }

    @Override
    public long save(final DownloadInfoDB downloadInfoDB) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite rowid of the written row, or -1 if the insert fails.
            final long _result = __insertionAdapterOfDownloadInfoDB.insertAndReturnId(downloadInfoDB);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final DownloadInfoDB downloadInfoDB) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns how many rows with that url were removed, 0 if none.
            _total +=__deletionAdapterOfDownloadInfoDB.handle(downloadInfoDB);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DownloadInfoDB getByUrlAndType(final String url, final String type) {
        final String _sql = "SELECT * FROM download_info WHERE url=? AND type=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument binds SQL NULL, and url=NULL or type=NULL never matches, so a null url
        // or type always yields a null result.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        _argIndex = 2;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final DownloadInfoDB _result;
            // The query has no LIMIT, but only the first row is read. If several rows share the
            // url and type, SQLite decides which one comes back.
            if (_cursor.moveToFirst()) {
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                // The object comes from the url and type constructor; lessonId and mediaId are
                // then written straight into its fields.
                _result = new DownloadInfoDB(_tmpUrl,_tmpType);
                _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
                _result.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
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
    public DownloadInfoDB getByUrl(final String url) {
        // LIMIT 1 fetches a single row for the url whatever its type. If a url has rows of several
        // types, any one of them may be returned.
        final String _sql = "SELECT * FROM download_info WHERE url=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in getByUrlAndType, a null url binds NULL and never matches, so the method returns
        // null.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final DownloadInfoDB _result;
            if (_cursor.moveToFirst()) {
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result = new DownloadInfoDB(_tmpUrl,_tmpType);
                _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
                _result.mediaId = _cursor.getInt(_cursorIndexOfMediaId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No converters are needed, since every column is an int or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
