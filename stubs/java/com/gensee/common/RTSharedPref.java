package com.gensee.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Gensee SDK room settings store: the int and string settings the room sends
 * (onSettingSet) and the values the app puts, kept in memory for the process.
 */
public class RTSharedPref {
    private static final RTSharedPref INS = new RTSharedPref();
    private final Map<String, Object> values = new HashMap<>();

    public static RTSharedPref getIns() {
        return INS;
    }

    public synchronized int getInt(String key, int def) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : def;
    }

    public synchronized void putInt(String key, int value) {
        values.put(key, value);
    }

    public synchronized String getString(String key, String def) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : def;
    }

    synchronized void putString(String key, String value) {
        values.put(key, value);
    }

    /** Room settings: the routine stores every setting it hands to the room callbacks. */
    public static void store(String key, int value) {
        INS.putInt(key, value);
    }

    public static void store(String key, String value) {
        INS.putString(key, value);
    }
}
