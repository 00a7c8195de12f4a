package com.weldemex.zhixiang.core.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands data too large for an Intent from one screen to the next, by key. Values stay until
 * clear() (the home page clears them) or until the key is put again.
 */
public class LargeIntentDataHolder {
    private static final Map<String, Object> DATA = new HashMap<>();

    public static synchronized void put(String key, Object value) {
        DATA.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(String key) {
        return (T) DATA.get(key);
    }

    public static synchronized void clear() {
        DATA.clear();
    }
}
