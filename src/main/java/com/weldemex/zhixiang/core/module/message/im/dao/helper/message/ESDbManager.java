/*
 * Opens one SQLite file per school domain holding a single notify table, which SQLiteOpenHelper
 * creates on first open together with an index on msgNo, so the duplicate check in NotifyDbHelper
 * can use the index instead of scanning every row.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.helper.message;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The per-school message database (one file per school domain): the notifications pushed to the
 * user, see NotifyDbHelper.
 */
public class ESDbManager extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;
    static final String TABLE_NOTIFY = "notify";

    public ESDbManager(Context context, String domain) {
        // The domain is made file-name safe: every character other than letters, digits, '.', '_'
        // and '-' becomes '_', so "a/b:c" opens es_message_a_b_c.db and a null domain opens
        // es_message_default.db.
        super(context, "es_message_" + (domain == null ? "default" : domain.replaceAll("[^A-Za-z0-9._-]", "_")) + ".db",
                null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "msgNo TEXT, type TEXT, title TEXT, content TEXT, createdTime INTEGER, ownerId INTEGER)");
        db.execSQL("CREATE INDEX IF NOT EXISTS notify_msg_no ON " + TABLE_NOTIFY + " (msgNo)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
