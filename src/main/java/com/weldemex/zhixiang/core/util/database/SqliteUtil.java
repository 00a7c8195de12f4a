package com.weldemex.zhixiang.core.util.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldemex.zhixiang.core.bean.user.User;

/**
 * The older local database (before the Room course cache): JSON caches by type and key in
 * data_cache (lessons, classroom course ids, users), and the first-generation m3u8 download
 * records in data_m3u8 and data_m3u8_url that the cache migration reads.
 */
public class SqliteUtil extends SQLiteOpenHelper {
    private static final String DB_NAME = "weldemex_local.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_DATA_CACHE = "data_cache";
    private static final String TYPE_USER = "user";
    private static volatile SqliteUtil sInstance;
    private final Gson mGson = new Gson();

    private SqliteUtil(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    public static SqliteUtil getUtil(Context context) {
        if (sInstance == null) {
            synchronized (SqliteUtil.class) {
                if (sInstance == null) {
                    sInstance = new SqliteUtil(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS data_cache (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "type TEXT, key TEXT, value TEXT, UNIQUE(type, key) ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS data_m3u8 (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "lessonId INTEGER, courseId INTEGER, userId INTEGER, host TEXT, finish INTEGER, "
                + "totalNum INTEGER, downloadNum INTEGER, playList TEXT, resNo TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS data_m3u8_url (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "lessonId INTEGER, url TEXT, finish INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores (or replaces) the value under type and key.
     */
    public void saveLocalCache(String type, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("key", key);
        values.put("value", value);
        getWritableDatabase().insert(TABLE_DATA_CACHE, null, values);
    }

    /**
     * Reads the value of the first data_cache row matching where ("where type=? and key=?") as
     * JSON of the token's type; null when there is none.
     */
    public <T> T queryForObj(TypeToken<T> token, String where, String... args) {
        try (Cursor cursor = getReadableDatabase().rawQuery("select value from " + TABLE_DATA_CACHE + " " + where, args)) {
            if (cursor.moveToFirst()) {
                return mGson.fromJson(cursor.getString(0), token.getType());
            }
        }
        return null;
    }

    /**
     * Hands each row to the parser; returns the last non-null result it gave.
     */
    public <T> T query(QueryParser<T> parser, String sql, String... args) {
        T result = null;
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                T item = parser.parse(cursor);
                if (item != null) {
                    result = item;
                }
            }
        }
        return result;
    }

    /**
     * The caller closes the cursor.
     */
    public Cursor queryCursor(String sql, String... args) {
        return getReadableDatabase().rawQuery(sql, args);
    }

    public int delete(String table, String where, String[] args) {
        return getWritableDatabase().delete(table, where, args);
    }

    public static void saveUser(User user) {
        if (user == null) return;
        SqliteUtil util = getUtil(Utils.getApp());
        util.saveLocalCache(TYPE_USER, String.valueOf(user.id), util.mGson.toJson(user));
    }

    public static void clearUser(int userId) {
        getUtil(Utils.getApp()).delete(TABLE_DATA_CACHE, "type=? and key=?",
                new String[]{TYPE_USER, String.valueOf(userId)});
    }

    public interface QueryParser<T> {
        T parse(Cursor cursor);
    }
}
