/*
 * Lists a course's threads of the type "question".
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread;

public class CourseQuestionFragment extends AbstractCourseThreadFragment {

    @Override
    protected String getType() {
        return "question";
    }
}
