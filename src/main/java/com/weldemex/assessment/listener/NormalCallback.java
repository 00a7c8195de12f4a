/*
 * A callback carrying one typed result when an operation succeeds.
 */
package com.weldemex.assessment.listener;

public interface NormalCallback<T> {

    void success(T data);
}
