/*
 * Single-method callback that hands one result of type T back.
 */
package com.weldemex.zhixiang.core.util.common;

public interface NormalCallback<T> {
    void success(T t);
}
