/*
 * Shows the user's enrolled courses as the first study tab and opens a course's project page when
 * a row is tapped.
 */
package com.weldemex.kuozhi.core.ui.study;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.ui.study.adapter.StudyCourseListAdapter;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;

public class StudyCourseListFragment extends BaseStudyTypeListFragment<StudyCourseListAdapter> {

    /**
     * StudyFragment creates this with index 0, stored under the "index" argument.
     */
    public static StudyCourseListFragment newInstance(int index) {
        StudyCourseListFragment fragment = new StudyCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected StudyCourseListAdapter createAdapter() {
        return new StudyCourseListAdapter(mContext);
    }

    @Override
    protected void getListData() {
        getMyStudyCourse();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter item at position must be a StudyCourse; its id and 0 are handed to
        // CourseProjectActivity.
        CourseProjectActivity.launch(mContext, ((StudyCourse) mAdapter.getItem(position)).id, 0);
    }
}
