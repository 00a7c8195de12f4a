package com.weldemex.kuozhi.core.bean;

/**
 * <pre>
 * Description:
 * 学习的目的类型：课程、班级
 * </pre>
 */

public enum StudyTargetType {
    /**
     * 课程
     */
    course,
    /**
     * 班级
     */
    classroom;
}
