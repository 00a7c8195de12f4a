/*
 * Tab listing the user's live course sets. It loads through the inherited getMyStudyLiveCourseSet,
 * and a tap opens the course set screen for that row's id; the tab position is stored under
 * "index" in the arguments.
 */
package com.weldemex.zhixiang.core.ui.study;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.zhixiang.core.ui.study.adapter.StudyLiveListAdapter;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;

public class StudyLiveListFragment extends BaseStudyTypeListFragment<StudyLiveListAdapter> {

    @Override
    protected StudyLiveListAdapter createAdapter() {
        return new StudyLiveListAdapter(mContext);
    }

    @Override
    protected void getListData() {
        getMyStudyLiveCourseSet();
    }

    public static StudyLiveListFragment newInstance(int index) {
        StudyLiveListFragment fragment = new StudyLiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Live rows open the course set screen, not a course project screen, using the typed
        // adapter item's id.
        CourseSetActivity.launch(mContext, mAdapter.getItem(position).id);
    }
}
