package com.weldemex.zhixiang.core.module.message.im.dao.helper.factory;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes and keeps one instance per provider class (NotificationProvider, ...), each built with the
 * application context given to initContext.
 */
public class FactoryManager {
    private static final FactoryManager INSTANCE = new FactoryManager();
    private final Map<Class<?>, Object> mInstances = new HashMap<>();
    private Context mContext;

    public static FactoryManager getInstance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        mContext = context;
    }

    /**
     * The kept instance of the class, made through its (Context) constructor on first call.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T create(Class<T> cls) {
        Object instance = mInstances.get(cls);
        if (instance == null) {
            try {
                instance = cls.getConstructor(Context.class).newInstance(mContext);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + cls.getName(), e);
            }
            mInstances.put(cls, instance);
        }
        return (T) instance;
    }
}
