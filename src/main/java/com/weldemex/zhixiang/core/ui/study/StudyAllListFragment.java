/*
 * Tab that lists everything the user has joined. It loads data with the inherited getMeJoined and
 * opens a different screen for each item type on click. newInstance stores the tab position under
 * "index" in the arguments.
 */
package com.weldemex.zhixiang.core.ui.study;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.zhixiang.core.bean.study.course.JoinedItem;
import com.weldemex.zhixiang.core.ui.study.adapter.StudyAllListAdapter;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity;

public class StudyAllListFragment extends BaseStudyTypeListFragment<StudyAllListAdapter> {

    public static StudyAllListFragment newInstance(int index) {
        StudyAllListFragment fragment = new StudyAllListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected StudyAllListAdapter createAdapter() {
        return new StudyAllListAdapter(mContext);
    }

    @Override
    protected void getListData() {
        getMeJoined();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter data is cast to JoinedItem, so every item this adapter holds must be a
        // JoinedItem or the click throws ClassCastException.
        JoinedItem joinedItem = (JoinedItem) adapter.getData().get(position);
        // Types 1, 2 and 3 open the course project, classroom and course set screens, using getId.
        // Any other type falls to the default and opens the exercise screen with getExerciseId
        // instead.
        switch (joinedItem.getItemType()) {
            case 1:
                CourseProjectActivity.launch(mContext, joinedItem.getId(), 0);
                break;
            case 2:
                ClassroomActivity.launch(mContext, joinedItem.getId());
                break;
            case 3:
                CourseSetActivity.launch(mContext, joinedItem.getId());
                break;
            default:
                ItemBankExerciseStudyActivity.launch(mContext, joinedItem.getExerciseId());
                break;
        }
    }
}
