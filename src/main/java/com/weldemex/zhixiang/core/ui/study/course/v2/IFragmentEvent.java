/*
 * Matches a target id against the last item id; zero or negative ids never match.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2;

public interface IFragmentEvent {

    int getLastItemId();

    default boolean isSameItem(int targetCourseSetId) {
        return getLastItemId() > 0 && targetCourseSetId > 0 && targetCourseSetId == getLastItemId();
    }
}
