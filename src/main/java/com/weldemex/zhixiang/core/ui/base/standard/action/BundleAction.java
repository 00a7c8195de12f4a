/*
 * Reads typed values from a Bundle that the implementing class supplies through getBundle(), so
 * callers can read extras or arguments without null checks of their own. Every getter first
 * fetches that bundle. When the bundle is null, primitives return the given default (or 0 or false
 * in the one-argument forms), and strings, parcelables, serializables and lists return null.
 */
package com.weldemex.zhixiang.core.ui.base.standard.action;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public interface BundleAction {

    /**
     * 获取整型
     */
    default int getInt(String key) {
        // Delegates to the two-argument form with 0, so a missing key and a stored 0 read the
        // same.
        return getInt(key, 0);
    }

    default int getInt(String key, int defaultValue) {
        Bundle bundle = getBundle();
        // Bundle.getInt also returns defaultValue when the key is absent or holds another type.
        // The default therefore covers three cases: no bundle, no key, or the wrong type.
        return bundle == null ? defaultValue : bundle.getInt(key, defaultValue);
    }

    /**
     * 获取长整型
     */
    default long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * The int default is widened to long before Bundle.getLong uses it. getFloat and getDouble
     * below widen their int defaults the same way.
     */
    default long getLong(String key, int defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getLong(key, defaultValue);
    }

    /**
     * 获取浮点型
     */
    default float getFloat(String key) {
        return getFloat(key, 0);
    }

    default float getFloat(String key, int defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getFloat(key, defaultValue);
    }

    /**
     * 获取双精度浮点型
     */
    default double getDouble(String key) {
        return getDouble(key, 0);
    }

    default double getDouble(String key, int defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getDouble(key, defaultValue);
    }

    /**
     * 获取布尔型
     */
    default boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    default boolean getBoolean(String key, boolean defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getBoolean(key, defaultValue);
    }

    /**
     * 获取字符串
     */
    default String getString(String key) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getString(key);
    }

    /**
     * 获取 Parcelable
     */
    default <P extends Parcelable> P getParcelable(String key) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getParcelable(key);
    }

    /**
     * 获取序列化实体
     */
    default <S extends Serializable> S getSerializable(String key) {
        Bundle bundle = getBundle();
        // The cast to S is not checked at runtime here. A stored value of another Serializable
        // type surfaces as a ClassCastException where the caller assigns the result.
        return bundle == null ? null : (S) bundle.getSerializable(key);
    }

    /**
     * 获取字符串集合
     */
    default ArrayList<String> getStringArrayList(String key) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getStringArrayList(key);
    }

    /**
     * 获取整型集合
     */
    default ArrayList<Integer> getIntegerArrayList(String key) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getIntegerArrayList(key);
    }

    /**
     * Source for every getter above. Returning null is allowed and makes all of them fall back to
     * their defaults.
     */
    Bundle getBundle();
}
