package com.weldemex.zhixiang.core.ui.study.assessment.DataHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands a large object from one screen to the next without putting it in an intent: saved under a
 * key, read back once by the next screen. Only a weak reference is kept, so the holder never keeps the
 * object alive; a reader gets null once it is gone.
 */
public class WeakDataHolder {

    private static final WeakDataHolder INSTANCE = new WeakDataHolder();

    private final Map<String, WeakReference<Object>> mData = new HashMap<>();

    private WeakDataHolder() {
    }

    public static WeakDataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void saveData(String key, Object data) {
        mData.put(key, new WeakReference<>(data));
    }

    public synchronized Object getData(String key) {
        WeakReference<Object> reference = mData.remove(key);
        return reference == null ? null : reference.get();
    }
}
