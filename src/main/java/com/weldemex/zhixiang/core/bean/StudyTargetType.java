/*
 * Enum with exactly two constants, course and classroom.
 */
package com.weldemex.zhixiang.core.bean;

public enum StudyTargetType {
    course,
    classroom
}
