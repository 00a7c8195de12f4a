/*
 * Tab listing the user's classrooms. It loads data through the inherited getMyStudyClassRoom, and
 * a tap opens the classroom screen for that row's id; the tab position is stored under "index" in
 * the arguments.
 */
package com.weldemex.zhixiang.core.ui.study;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.zhixiang.core.ui.study.adapter.StudyClassroomListAdapter;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;

public class StudyClassroomListFragment extends BaseStudyTypeListFragment<StudyClassroomListAdapter> {

    public static StudyClassroomListFragment newInstance(int index) {
        StudyClassroomListFragment fragment = new StudyClassroomListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected StudyClassroomListAdapter createAdapter() {
        return new StudyClassroomListAdapter(mContext);
    }

    @Override
    protected void getListData() {
        getMyStudyClassRoom();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the id from the adapter's typed item, not from the adapter passed in.
        ClassroomActivity.launch(mContext, mAdapter.getItem(position).id);
    }
}
