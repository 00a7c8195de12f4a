/*
 * Creates the three tables of the IM store the first time the database is opened, and hands them
 * to the managers by the table-name constants. The UNIQUE pairs decide what counts as a duplicate:
 * one conversation per uid and convNo, one message per uid and msgNo, one role per rid and type.
 */
package com.weldemex.kuozhi.imserver.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The IM client's store on the device: conversations (im_conv), messages (im_message) and roles
 * (im_role). Conversations and messages belong to the signed-in IM user (uid).
 */
public class IMDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "im_client.db";
    /**
     * SQLiteOpenHelper runs onCreate only when no database of this name exists yet; for an
     * existing file with a lower version it calls onUpgrade instead.
     */
    private static final int DB_VERSION = 1;

    public static final String TABLE_CONV = "im_conv";
    public static final String TABLE_MESSAGE = "im_message";
    public static final String TABLE_ROLE = "im_role";

    public IMDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A plain insert of a second row with the same uid and convNo hits this constraint and
        // returns -1.
        db.execSQL("CREATE TABLE " + TABLE_CONV + " (id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, convNo TEXT,"
                + " targetId INTEGER, targetName TEXT, type TEXT, avatar TEXT, laterMsg TEXT, unRead INTEGER DEFAULT 0,"
                + " createdTime INTEGER, updatedTime INTEGER, UNIQUE (uid, convNo))");
        // time holds seconds: the message list multiplies it by 1000 before formatting it.
        db.execSQL("CREATE TABLE " + TABLE_MESSAGE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, msgNo TEXT,"
                + " convNo TEXT, fromId INTEGER, fromName TEXT, toId INTEGER, toName TEXT, cmd TEXT, msg TEXT,"
                + " time INTEGER, status INTEGER, UNIQUE (uid, msgNo))");
        // Roles are not kept per uid, so every IM user on the device shares them.
        db.execSQL("CREATE TABLE " + TABLE_ROLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, rid INTEGER, type TEXT,"
                + " nickname TEXT, avatar TEXT, UNIQUE (rid, type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
