/*
 * Lists a course's threads of the type "discussion".
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread;

public class CourseTopicFragment extends AbstractCourseThreadFragment {

    @Override
    protected String getType() {
        return "discussion";
    }
}
