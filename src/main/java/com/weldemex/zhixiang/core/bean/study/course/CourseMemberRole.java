/*
 * Annotation whose constants list the two allowed role strings, student and teacher, for marking
 * String values.
 */
package com.weldemex.zhixiang.core.bean.study.course;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CourseMemberRole {
    String STUDENT = "student";
    String TEACHER = "teacher";
}
