/*
 * Lets a pager fragment choose the bundle key for its course.
 */
package com.weldemex.zhixiang.core.ui.study.course;

public interface CourseProjectFragmentListener {

    String getBundleKey();
}
