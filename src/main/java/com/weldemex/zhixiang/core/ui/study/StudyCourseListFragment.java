/*
 * Tab listing the user's courses. It loads data through the inherited getMyStudyCourse, and a tap
 * opens the course project screen for that row's id; the tab position is stored under "index" in
 * the arguments.
 */
package com.weldemex.zhixiang.core.ui.study;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.zhixiang.core.ui.study.adapter.StudyCourseListAdapter;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;

public class StudyCourseListFragment extends BaseStudyTypeListFragment<StudyCourseListAdapter> {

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
        // The 0 passed here is the same third argument the all-items tab uses for course projects.
        CourseProjectActivity.launch(mContext, mAdapter.getItem(position).id, 0);
    }
}
