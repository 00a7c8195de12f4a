/*
 * Lists the user's classrooms as one tab of the study screen and opens the tapped classroom
 * through the plugin engine, passing its id.
 */
package com.weldemex.kuozhi.core.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.ui.study.adapter.StudyClassroomListAdapter;
import com.weldemex.kuozhi.core.util.core.CoreEngine;
import com.weldemex.kuozhi.core.util.core.lisenter.PluginRunCallback;

public class StudyClassroomListFragment extends BaseStudyTypeListFragment<StudyClassroomListAdapter> {

    /**
     * Stores index in the arguments under "index"; StudyFragment passes 1, the classroom tab's
     * position.
     */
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
        // Delegates to the inherited getMyStudyClassRoom to fill this tab.
        getMyStudyClassRoom();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Starts the plugin named ClassroomActivity; the callback puts the tapped item's id into
        // the launch intent under the Classroom_id key.
        CoreEngine.create(mContext).runNormalPlugin("ClassroomActivity", mContext, new PluginRunCallback() {
            @Override
            public void setIntentDate(Intent startIntent) {
                startIntent.putExtra("Classroom_id", ((ClassroomBean) mAdapter.getItem(position)).id);
            }
        });
    }
}
