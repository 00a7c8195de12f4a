/*
 * String constants for a task result's status, also used as a source-only marker annotation on
 * status fields.
 */
package com.weldemex.zhixiang.core.bean.study.task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskResultStatus {
    String FINISH = "finish";
    String START  = "start";
}
