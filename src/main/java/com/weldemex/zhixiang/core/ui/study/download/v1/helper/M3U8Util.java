/*
 * Static helpers over the data_m3u8 table through SqliteUtil. Rows are found by the same three
 * keys everywhere: userId, host and lessonId. saveM3U8Model deletes any row with those keys before
 * inserting, so rows created through it stay one per key. queryM3U8Model is the single lookup that
 * getM3U8ModelList and saveM3U8Model reuse, and parseM3U8Model turns each cursor row into an
 * M3U8DbModel.
 */
package com.weldemex.zhixiang.core.ui.study.download.v1.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.download.M3U8DbModel;
import com.weldemex.zhixiang.core.util.database.SqliteUtil;

/**
 * The old (v1) lesson download records in the data_m3u8 table: one row per user, school host and
 * lesson, finish 1 when downloaded. "finish" arguments: 0 unfinished, 1 finished, ALL (2) either.
 */
public class M3U8Util {
    public static final int UN_FINISH = 0;
    public static final int FINISH = 1;
    public static final int ALL = 2;
    /**
     * The finish constants are compared against this table's finish column.
     */
    private static final String TABLE = "data_m3u8";

    /**
     * The cursor must already be on a row; getColumnIndexOrThrow throws if any column is missing,
     * which select * avoids.
     */
    public static M3U8DbModel parseM3U8Model(Cursor cursor) {
        M3U8DbModel model = new M3U8DbModel();
        model.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        model.lessonId = cursor.getInt(cursor.getColumnIndexOrThrow("lessonId"));
        model.courseId = cursor.getInt(cursor.getColumnIndexOrThrow("courseId"));
        model.userId = cursor.getInt(cursor.getColumnIndexOrThrow("userId"));
        model.host = cursor.getString(cursor.getColumnIndexOrThrow("host"));
        model.finish = cursor.getInt(cursor.getColumnIndexOrThrow("finish"));
        model.totalNum = cursor.getInt(cursor.getColumnIndexOrThrow("totalNum"));
        model.downloadNum = cursor.getInt(cursor.getColumnIndexOrThrow("downloadNum"));
        model.playList = cursor.getString(cursor.getColumnIndexOrThrow("playList"));
        model.resNo = cursor.getString(cursor.getColumnIndexOrThrow("resNo"));
        return model;
    }

    /**
     * The lesson's row, or null; finish ALL matches any state.
     */
    public static M3U8DbModel queryM3U8Model(Context context, int userId, int lessonId, String host, int finish) {
        // host is bound through String.valueOf, so a null host is matched as the text "null".
        String sql = "select * from " + TABLE + " where userId=? and host=? and lessonId=?";
        if (finish != ALL) {
            // An int is appended straight into the SQL; for example, FINISH adds " and finish=1",
            // and ALL adds nothing.
            sql += " and finish=" + finish;
        }
        return SqliteUtil.getUtil(context).query(M3U8Util::parseM3U8Model, sql,
                String.valueOf(userId), String.valueOf(host), String.valueOf(lessonId));
    }

    /**
     * Rows of the given lessons, keyed by lesson id.
     */
    public static SparseArray<M3U8DbModel> getM3U8ModelList(Context context, int[] lessonIds, int userId, String host, int finish) {
        // Lessons without a matching row are left out, and a null array gives an empty result;
        // each lesson costs one query.
        SparseArray<M3U8DbModel> result = new SparseArray<>();
        if (lessonIds == null) {
            return result;
        }
        for (int lessonId : lessonIds) {
            M3U8DbModel model = queryM3U8Model(context, userId, lessonId, host, finish);
            if (model != null) {
                result.put(lessonId, model);
            }
        }
        return result;
    }

    /**
     * Creates the lesson's unfinished row (an existing one is replaced) and returns it.
     */
    public static M3U8DbModel saveM3U8Model(Context context, int lessonId, String host, int userId) {
        SqliteUtil util = SqliteUtil.getUtil(context);
        // Deleting first keeps the insert below from adding a second row for the same user, host
        // and lesson.
        util.delete(TABLE, "userId=? and host=? and lessonId=?",
                new String[]{String.valueOf(userId), String.valueOf(host), String.valueOf(lessonId)});
        ContentValues values = new ContentValues();
        values.put("lessonId", lessonId);
        values.put("userId", userId);
        values.put("host", host);
        values.put("finish", UN_FINISH);
        // Progress starts at 0 of 0.
        values.put("totalNum", 0);
        values.put("downloadNum", 0);
        util.getWritableDatabase().insert(TABLE, null, values);
        // The row is read back so the returned model carries the stored columns, including id; ALL
        // is used so the state filter cannot exclude the new row.
        return queryM3U8Model(context, userId, lessonId, host, ALL);
    }

    /**
     * Updates the lesson's progress; finished when downloadNum reaches totalNum.
     */
    public static void updateM3U8Model(Context context, int userId, int lessonId, String host,
                                       int totalNum, int downloadNum, boolean finish) {
        // Only an existing row is changed; with no row for the key nothing is written. The finish
        // column takes the caller's flag, so 10 of 10 with finish false stays UN_FINISH.
        ContentValues values = new ContentValues();
        values.put("totalNum", totalNum);
        values.put("downloadNum", downloadNum);
        values.put("finish", finish ? FINISH : UN_FINISH);
        SqliteUtil.getUtil(context).getWritableDatabase().update(TABLE, values, "userId=? and host=? and lessonId=?",
                new String[]{String.valueOf(userId), String.valueOf(host), String.valueOf(lessonId)});
    }

    /**
     * The name of a download definition: 0 standard, 1 high, 2 super high.
     */
    public static String getVideoDefinitionName(int definition) {
        // Uses the application context, so callers need not pass one.
        Context context = com.blankj.utilcode.util.Utils.getApp();
        switch (definition) {
            case 1:
                return context.getString(R.string.screens_definition_high);
            case 2:
                return context.getString(R.string.screens_definition_super);
            // Any other value, such as 5 or -1, is named standard.
            default:
                return context.getString(R.string.screens_definition_standard);
        }
    }
}
