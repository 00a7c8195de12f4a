package com.weldemex.kuozhi.imserver.managar;

import android.content.ContentValues;
import android.database.Cursor;

import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.kuozhi.imserver.helper.IMDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the conversations of the IM user on the device. Calls that take no uid act on the
 * conversations of the current client (IMClient.getClientId()). Lists come newest first.
 */
public class IMConvManager {

    /**
     * The fixed-name conversation of friend verifications; getFriendVerifiedEntity shows it, so
     * getOtherListInNew leaves it out although its type is "user".
     */
    private static final String FRIEND_VERIFIED_CONV_NO = "user";

    private final IMDbHelper mDbHelper;
    private final IMClient mClient;

    public IMConvManager(IMDbHelper dbHelper, IMClient client) {
        mDbHelper = dbHelper;
        mClient = client;
    }

    private String uid() {
        return String.valueOf(mClient.getClientId());
    }

    /**
     * Stores a new conversation for its uid (the current client when it has none). Returns the row
     * id, which is also set on the entity, or -1 when that uid already has this convNo.
     */
    public long createConv(ConvEntity convEntity) {
        if (convEntity.getUid() == 0) {
            convEntity.setUid(mClient.getClientId());
        }
        long id = mDbHelper.getWritableDatabase().insert(IMDbHelper.TABLE_CONV, null, toValues(convEntity));
        if (id > 0) {
            convEntity.setId((int) id);
        }
        return id;
    }

    public ConvEntity getConvByConvNo(String convNo) {
        List<ConvEntity> list = query("uid = ? AND convNo = ?", new String[]{uid(), String.valueOf(convNo)});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Writes every field of the entity over the current client's conversation with its convNo;
     * returns the number of rows changed (0 when there is none).
     */
    public int updateConvByConvNo(ConvEntity convEntity) {
        ContentValues values = toValues(convEntity);
        values.remove("uid");
        return mDbHelper.getWritableDatabase().update(IMDbHelper.TABLE_CONV, values, "uid = ? AND convNo = ?",
                new String[]{uid(), String.valueOf(convEntity.getConvNo())});
    }

    /**
     * Sets the unread count of the current client's conversation with this convNo to 0.
     */
    public int clearReadCount(String convNo) {
        ContentValues values = new ContentValues();
        values.put("unRead", 0);
        return mDbHelper.getWritableDatabase().update(IMDbHelper.TABLE_CONV, values, "uid = ? AND convNo = ?",
                new String[]{uid(), String.valueOf(convNo)});
    }

    public int deleteConv(String convNo) {
        return mDbHelper.getWritableDatabase().delete(IMDbHelper.TABLE_CONV, "uid = ? AND convNo = ?",
                new String[]{uid(), String.valueOf(convNo)});
    }

    public int deleteById(int id) {
        return mDbHelper.getWritableDatabase().delete(IMDbHelper.TABLE_CONV, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The conversations of these types shown one per row in the conversation list (chats with
     * users, courses and classrooms, the news conversation), without the friend-verification one.
     */
    public List<ConvEntity> getOtherListInNew(int uid, String[] types) {
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(uid));
        args.add(FRIEND_VERIFIED_CONV_NO);
        String where = "uid = ? AND convNo != ? AND type IN (" + placeholders(types, args) + ")";
        return query(where, args.toArray(new String[0]));
    }

    /**
     * Course notifications ("notify", "testpaper") as one entry, or null when there are none.
     */
    public ConvEntity getNotificationCenterEntity(int uid, String[] convNos) {
        return getJoinedEntity(uid, convNos);
    }

    /**
     * Announcements ("global", "batch_notification") as one entry, or null when there are none.
     */
    public ConvEntity getAnnouncementEntity(int uid, String[] convNos) {
        return getJoinedEntity(uid, convNos);
    }

    /**
     * Friend verifications (the "user" conversation), or null when there are none.
     */
    public ConvEntity getFriendVerifiedEntity(int uid, String[] convNos) {
        return getJoinedEntity(uid, convNos);
    }

    public ConvEntity getThreadEntity(int uid, String convNo) {
        return getJoinedEntity(uid, new String[]{convNo});
    }

    public List<ConvEntity> getCourseConvList(int uid) {
        return query("uid = ? AND type = ?", new String[]{String.valueOf(uid), "course"});
    }

    public List<ConvEntity> getClassroomConvList(int uid) {
        return query("uid = ? AND type = ?", new String[]{String.valueOf(uid), "classroom"});
    }

    /**
     * Joins the fixed-name conversations with these convNos into one entry: the latest of them,
     * named and typed as the first convNo, with the unread counts added up.
     */
    private ConvEntity getJoinedEntity(int uid, String[] convNos) {
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(uid));
        List<ConvEntity> list = query("uid = ? AND convNo IN (" + placeholders(convNos, args) + ")",
                args.toArray(new String[0]));
        if (list.isEmpty()) {
            return null;
        }
        ConvEntity entity = list.get(0);
        int unRead = 0;
        for (ConvEntity conv : list) {
            unRead += conv.getUnRead();
        }
        entity.setUnRead(unRead);
        entity.setType(convNos[0]);
        entity.setConvNo(convNos[0]);
        return entity;
    }

    private String placeholders(String[] values, List<String> args) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            builder.append(i == 0 ? "?" : ",?");
            args.add(values[i]);
        }
        return builder.toString();
    }

    private List<ConvEntity> query(String where, String[] args) {
        List<ConvEntity> list = new ArrayList<>();
        try (Cursor cursor = mDbHelper.getReadableDatabase().query(IMDbHelper.TABLE_CONV, null, where, args, null, null,
                "updatedTime DESC, id DESC")) {
            while (cursor.moveToNext()) {
                list.add(readConv(cursor));
            }
        }
        return list;
    }

    private ContentValues toValues(ConvEntity conv) {
        ContentValues values = new ContentValues();
        values.put("uid", conv.getUid());
        values.put("convNo", conv.getConvNo());
        values.put("targetId", conv.getTargetId());
        values.put("targetName", conv.getTargetName());
        values.put("type", conv.getType());
        values.put("avatar", conv.getAvatar());
        values.put("laterMsg", conv.getLaterMsg());
        values.put("unRead", conv.getUnRead());
        values.put("createdTime", conv.getCreatedTime());
        values.put("updatedTime", conv.getUpdatedTime());
        return values;
    }

    private ConvEntity readConv(Cursor cursor) {
        ConvEntity conv = new ConvEntity();
        conv.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        conv.setUid(cursor.getInt(cursor.getColumnIndexOrThrow("uid")));
        conv.setConvNo(cursor.getString(cursor.getColumnIndexOrThrow("convNo")));
        conv.setTargetId(cursor.getInt(cursor.getColumnIndexOrThrow("targetId")));
        conv.setTargetName(cursor.getString(cursor.getColumnIndexOrThrow("targetName")));
        conv.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
        conv.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));
        conv.setLaterMsg(cursor.getString(cursor.getColumnIndexOrThrow("laterMsg")));
        conv.setUnRead(cursor.getInt(cursor.getColumnIndexOrThrow("unRead")));
        conv.setCreatedTime(cursor.getLong(cursor.getColumnIndexOrThrow("createdTime")));
        conv.setUpdatedTime(cursor.getLong(cursor.getColumnIndexOrThrow("updatedTime")));
        return conv;
    }
}
