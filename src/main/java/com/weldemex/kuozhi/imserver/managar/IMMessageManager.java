/*
 * Stores, updates, pages and deletes rows of im_message. Each call is limited to the uid that
 * IMClient reports at the moment of the call, so messages of other IM users on the same device are
 * never returned. Entities become ContentValues in toValues and are rebuilt in readMessage. Every
 * read goes through query, which sorts newest first.
 */
package com.weldemex.kuozhi.imserver.managar;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.entity.MessageEntity;
import com.weldemex.kuozhi.imserver.helper.IMDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chat messages of the current IM user on the device.
 */
public class IMMessageManager {

    private final IMDbHelper mDbHelper;
    private final IMClient mClient;

    public IMMessageManager(IMDbHelper dbHelper, IMClient client) {
        mDbHelper = dbHelper;
        mClient = client;
    }

    private String uid() {
        return String.valueOf(mClient.getClientId());
    }

    /**
     * Stores the message for the current client. Returns the row id, or -1 when a message with the
     * same msgNo is already stored (a message delivered twice is kept once).
     */
    public long createMessage(MessageEntity entity) {
        // Always overwritten, whatever uid the entity carried, so the row belongs to the client
        // that is signed in now.
        entity.setUid(mClient.getClientId());
        long id = mDbHelper.getWritableDatabase().insertWithOnConflict(IMDbHelper.TABLE_MESSAGE, null,
                toValues(entity), SQLiteDatabase.CONFLICT_IGNORE);
        // On a duplicate the entity's id is left as it was, so the caller cannot use it as the
        // stored row's id.
        if (id > 0) {
            entity.setId((int) id);
        }
        return id;
    }

    public int updateMessage(MessageEntity entity) {
        ContentValues values = toValues(entity);
        // Dropped so an update never moves a row to another owner; the where clause already pins
        // it to the current client.
        values.remove("uid");
        return mDbHelper.getWritableDatabase().update(IMDbHelper.TABLE_MESSAGE, values, "uid = ? AND msgNo = ?",
                new String[]{uid(), String.valueOf(entity.getMsgNo())});
    }

    public MessageEntity getMessageByMsgNo(String msgNo) {
        // String.valueOf turns a null msgNo into the text "null", so the bind array never holds a
        // null.
        List<MessageEntity> list = query("uid = ? AND msgNo = ?", new String[]{uid(), String.valueOf(msgNo)}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * One page of the conversation's messages, newest first: start counts from the newest.
     */
    public List<MessageEntity> getMessageList(String convNo, int start, int limit) {
        // SQLite reads "offset,count" here. For example, start 100 and limit 100 gives "100,100",
        // which skips the 100 newest and returns the next 100.
        return query("uid = ? AND convNo = ?", new String[]{uid(), String.valueOf(convNo)}, start + "," + limit);
    }

    public int deleteByConvNo(String convNo) {
        return mDbHelper.getWritableDatabase().delete(IMDbHelper.TABLE_MESSAGE, "uid = ? AND convNo = ?",
                new String[]{uid(), String.valueOf(convNo)});
    }

    /**
     * A null limit returns every matching row.
     */
    private List<MessageEntity> query(String where, String[] args, String limit) {
        List<MessageEntity> list = new ArrayList<>();
        try (Cursor cursor = mDbHelper.getReadableDatabase().query(IMDbHelper.TABLE_MESSAGE, null, where, args, null,
                null, "time DESC, id DESC", limit)) {
            while (cursor.moveToNext()) {
                list.add(readMessage(cursor));
            }
        }
        return list;
    }

    private ContentValues toValues(MessageEntity entity) {
        ContentValues values = new ContentValues();
        values.put("uid", entity.getUid());
        values.put("msgNo", entity.getMsgNo());
        values.put("convNo", entity.getConvNo());
        values.put("fromId", entity.getFromId());
        values.put("fromName", entity.getFromName());
        values.put("toId", entity.getToId());
        values.put("toName", entity.getToName());
        values.put("cmd", entity.getCmd());
        values.put("msg", entity.getMsg());
        values.put("time", entity.getTime());
        values.put("status", entity.getStatus());
        return values;
    }

    private MessageEntity readMessage(Cursor cursor) {
        MessageEntity entity = new MessageEntity();
        entity.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        entity.setUid(cursor.getInt(cursor.getColumnIndexOrThrow("uid")));
        entity.setMsgNo(cursor.getString(cursor.getColumnIndexOrThrow("msgNo")));
        entity.setConvNo(cursor.getString(cursor.getColumnIndexOrThrow("convNo")));
        entity.setFromId(cursor.getInt(cursor.getColumnIndexOrThrow("fromId")));
        entity.setFromName(cursor.getString(cursor.getColumnIndexOrThrow("fromName")));
        entity.setToId(cursor.getInt(cursor.getColumnIndexOrThrow("toId")));
        entity.setToName(cursor.getString(cursor.getColumnIndexOrThrow("toName")));
        entity.setCmd(cursor.getString(cursor.getColumnIndexOrThrow("cmd")));
        entity.setMsg(cursor.getString(cursor.getColumnIndexOrThrow("msg")));
        entity.setTime(cursor.getInt(cursor.getColumnIndexOrThrow("time")));
        entity.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
        return entity;
    }
}
