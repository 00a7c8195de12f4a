/*
 * Reads and writes notify rows in one school's database through the ESDbManager it is given.
 * Saving takes two calls on the same instance: hasNotifyByMsgNo records the msgNo it was asked
 * about in mCheckedMsgNo, and createNotify writes that recorded msgNo with the row and then clears
 * it. A createNotify without a check just before it therefore stores a null msgNo. Reads split
 * rows by type into question rows and all others, filter them by owner, sort them newest first and
 * page them by offset and limit.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.helper.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.weldemex.zhixiang.core.bean.message.im.Notify;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the course and question notifications pushed to the user. A push is saved once: the
 * processor asks hasNotifyByMsgNo with the message's msgNo and then createNotify, which keeps that
 * msgNo with the row.
 */
public class NotifyDbHelper {
    /**
     * In LIKE, '%' matches any tail, so "question.answered" matches. The fragment is used as is
     * for question lists and negated for course lists. A row with a null type appears in neither
     * list, because NOT of a NULL comparison is still NULL.
     */
    private static final String THREAD_TYPES = "type LIKE 'question.%'";
    private final ESDbManager mDbManager;
    private String mCheckedMsgNo;

    public NotifyDbHelper(Context context, ESDbManager dbManager) {
        mDbManager = dbManager;
    }

    public boolean hasNotifyByMsgNo(String msgNo) {
        mCheckedMsgNo = msgNo;
        // A null msgNo is never looked up and counts as new, but it is still recorded, so the next
        // createNotify stores null.
        if (msgNo == null) {
            return false;
        }
        try (Cursor cursor = mDbManager.getReadableDatabase().rawQuery(
                "SELECT 1 FROM " + ESDbManager.TABLE_NOTIFY + " WHERE msgNo=? LIMIT 1", new String[]{msgNo})) {
            // moveToFirst is true only when the query returned a row.
            return cursor.moveToFirst();
        }
    }

    public long createNotify(Notify notify) {
        ContentValues values = new ContentValues();
        values.put("msgNo", mCheckedMsgNo);
        values.put("type", notify.getType());
        values.put("title", notify.getTitle());
        values.put("content", notify.getContent());
        values.put("createdTime", notify.getCreatedTime());
        values.put("ownerId", notify.getOwnerId());
        // insert returns the new row id, or -1 when the write fails; the id is narrowed to int for
        // the bean.
        long id = mDbManager.getWritableDatabase().insert(ESDbManager.TABLE_NOTIFY, null, values);
        notify.setId((int) id);
        mCheckedMsgNo = null;
        return id;
    }

    /**
     * The user's course notifications (everything but questions), newest first.
     */
    public List<Notify> getCourseNotifyListByUserId(int userId, int offset, int limit) {
        return query("NOT " + THREAD_TYPES, userId, offset, limit);
    }

    /**
     * The user's question notifications (answered, created), newest first.
     */
    public List<Notify> getThreadNotificationsByUserId(int userId, int offset, int limit) {
        return query(THREAD_TYPES, userId, offset, limit);
    }

    private List<Notify> query(String typeWhere, int userId, int offset, int limit) {
        List<Notify> list = new ArrayList<>();
        // rawQuery accepts only string arguments, so userId, limit and offset are bound as text.
        // For example, offset 20 with limit 10 returns the 21st to 30th newest rows.
        try (Cursor cursor = mDbManager.getReadableDatabase().rawQuery(
                "SELECT id, type, title, content, createdTime, ownerId FROM " + ESDbManager.TABLE_NOTIFY
                        + " WHERE ownerId=? AND " + typeWhere + " ORDER BY createdTime DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(userId), String.valueOf(limit), String.valueOf(offset)})) {
            // Column indexes follow the SELECT order above. msgNo is not selected, so the returned
            // beans carry none.
            while (cursor.moveToNext()) {
                Notify notify = new Notify();
                notify.setId(cursor.getInt(0));
                notify.setType(cursor.getString(1));
                notify.setTitle(cursor.getString(2));
                notify.setContent(cursor.getString(3));
                notify.setCreatedTime(cursor.getLong(4));
                notify.setOwnerId(cursor.getInt(5));
                list.add(notify);
            }
        }
        return list;
    }
}
