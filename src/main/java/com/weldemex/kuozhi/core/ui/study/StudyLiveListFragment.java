/*
 * Lists the user's live course sets as the third study tab and opens a course set page for a
 * tapped row.
 */
package com.weldemex.kuozhi.core.ui.study;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;
import com.weldemex.kuozhi.core.ui.study.adapter.StudyLiveListAdapter;
import com.weldemex.kuozhi.core.ui.study.courseset.CourseSetActivity;

public class StudyLiveListFragment extends BaseStudyTypeListFragment<StudyLiveListAdapter> {
    @Override
    protected StudyLiveListAdapter createAdapter() {
        return new StudyLiveListAdapter(mContext);
    }

    @Override
    protected void getListData() {
        getMyStudyLiveCourseSet();
    }

    /**
     * StudyFragment passes index 2, which is stored under the "index" argument.
     */
    public static StudyLiveListFragment newInstance(int index) {
        StudyLiveListFragment fragment = new StudyLiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item at position is taken as a Study, and its id goes to CourseSetActivity.
        CourseSetActivity.launch(mContext, ((Study) mAdapter.getItem(position)).id);
    }
}
