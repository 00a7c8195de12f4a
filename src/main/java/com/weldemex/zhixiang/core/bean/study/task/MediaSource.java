/*
 * Holds the media source constants youku and self in an annotation kept only in source, not in
 * compiled classes.
 */
package com.weldemex.zhixiang.core.bean.study.task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaSource {
    public static final String YOUKU = "youku";
    public static final String SELF = "self";
}
