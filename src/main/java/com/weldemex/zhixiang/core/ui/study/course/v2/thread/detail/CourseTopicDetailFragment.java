/*
 * Discussion variant of the thread detail screen; "discussion" is not "question", so the title
 * shows the topic label.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread.detail;

public class CourseTopicDetailFragment extends AbstractCourseThreadDetailFragment {

    public static CourseTopicDetailFragment newInstance() {
        return new CourseTopicDetailFragment();
    }

    @Override
    protected String getType() {
        return "discussion";
    }
}
