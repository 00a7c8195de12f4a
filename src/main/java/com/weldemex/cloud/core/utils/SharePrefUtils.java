/*
 * Wraps one named SharedPreferences table for int values. open must run before getInt or putInt
 * because preferences stays null until then. Each getInstance call makes a new wrapper.
 */
package com.weldemex.cloud.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by table name: getInstance(context).open(table).getInt(key).
 */
public class SharePrefUtils {
    public Context context;
    public SharedPreferences preferences;

    private SharePrefUtils(Context context) {
        this.context = context;
    }

    public static SharePrefUtils getInstance(Context context) {
        return new SharePrefUtils(context);
    }

    public SharePrefUtils open(String table) {
        preferences = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        return this;
    }

    /**
     * 0 for a key never written.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, while the in-memory value is visible to reads at
        // once.
        preferences.edit().putInt(key, value).apply();
    }
}
