package com.weldemex.kuozhi.imserver.managar;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weldemex.kuozhi.imserver.entity.Role;
import com.weldemex.kuozhi.imserver.helper.IMDbHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the roles (users, courses, classrooms) whose names and avatars the chat screens show.
 */
public class IMRoleManager {

    private final IMDbHelper mDbHelper;

    public IMRoleManager(IMDbHelper dbHelper) {
        mDbHelper = dbHelper;
    }

    /**
     * The stored role of this type and id, or an empty Role (rid 0) when there is none.
     */
    public Role getRole(String type, int rid) {
        Role role = null;
        try (Cursor cursor = mDbHelper.getReadableDatabase().query(IMDbHelper.TABLE_ROLE, null,
                "rid = ? AND type = ?", new String[]{String.valueOf(rid), String.valueOf(type)}, null, null, null)) {
            if (cursor.moveToFirst()) {
                role = readRole(cursor);
            }
        }
        return role == null ? new Role() : role;
    }

    /**
     * The stored roles of these ids, of any type, keyed by id.
     */
    public Map<Integer, Role> getRoleMap(int[] rids) {
        Map<Integer, Role> roleMap = new HashMap<>();
        if (rids == null || rids.length == 0) {
            return roleMap;
        }
        StringBuilder where = new StringBuilder("rid IN (");
        String[] args = new String[rids.length];
        for (int i = 0; i < rids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(rids[i]);
        }
        where.append(")");
        try (Cursor cursor = mDbHelper.getReadableDatabase().query(IMDbHelper.TABLE_ROLE, null, where.toString(), args,
                null, null, null)) {
            while (cursor.moveToNext()) {
                Role role = readRole(cursor);
                roleMap.put(role.getRid(), role);
            }
        }
        return roleMap;
    }

    /**
     * Stores the role, replacing one of the same id and type. Returns the row id, -1 on failure.
     */
    public long createRole(Role role) {
        return mDbHelper.getWritableDatabase().insertWithOnConflict(IMDbHelper.TABLE_ROLE, null, toValues(role),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Updates the stored role of the same id and type; returns the number of rows changed.
     */
    public int updateRole(Role role) {
        return mDbHelper.getWritableDatabase().update(IMDbHelper.TABLE_ROLE, toValues(role), "rid = ? AND type = ?",
                new String[]{String.valueOf(role.getRid()), String.valueOf(role.getType())});
    }

    private ContentValues toValues(Role role) {
        ContentValues values = new ContentValues();
        values.put("rid", role.getRid());
        values.put("type", role.getType());
        values.put("nickname", role.getNickname());
        values.put("avatar", role.getAvatar());
        return values;
    }

    private Role readRole(Cursor cursor) {
        Role role = new Role();
        role.setRid(cursor.getInt(cursor.getColumnIndexOrThrow("rid")));
        role.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
        role.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
        role.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));
        return role;
    }
}
