/*
 * A source-only string annotation that limits an annotated String to the two thread kinds,
 * question or discussion; lint checks the value, and nothing of it is kept at runtime.
 */
package com.weldemex.zhixiang.core.bean.study.thread;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({QAType.question, QAType.discussion})
public @interface QAType {
    String question = "question";//提问
    String discussion = "discussion";//讨论
}
