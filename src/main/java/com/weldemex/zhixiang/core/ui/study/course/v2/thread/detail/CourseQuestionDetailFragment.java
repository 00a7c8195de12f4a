/*
 * Question variant of the thread detail screen; its type "question" makes the title show the Q&A
 * label.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread.detail;

public class CourseQuestionDetailFragment extends AbstractCourseThreadDetailFragment {

    public static CourseQuestionDetailFragment newInstance() {
        return new CourseQuestionDetailFragment();
    }

    @Override
    protected String getType() {
        return "question";
    }
}
