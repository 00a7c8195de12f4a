/*
 * Lets an implementer report the id of its course.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2;

public interface ICourseStudySupport {
    int getCourseId();
}
