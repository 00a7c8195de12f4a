/*
 * Lists the user's item bank exercises as the optional fourth study tab and opens the exercise
 * study screen for a tapped row.
 */
package com.weldemex.kuozhi.core.ui.study;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.core.ui.study.adapter.StudyItemBankExercisesListAdapter;
import com.weldemex.kuozhi.core.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity;

import java.util.Objects;

public class StudyItemBankExercisesListFragment extends BaseStudyTypeListFragment<StudyItemBankExercisesListAdapter> {
    @Override
    protected StudyItemBankExercisesListAdapter createAdapter() {
        return new StudyItemBankExercisesListAdapter(mContext);
    }

    @Override
    protected void getListData() {
        // Uses the inherited findMyStudyItemBankExercises to load this tab.
        findMyStudyItemBankExercises();
    }

    /**
     * StudyFragment passes 3, this tab's position when it is added.
     */
    public static StudyItemBankExercisesListFragment newInstance(int index) {
        StudyItemBankExercisesListFragment fragment = new StudyItemBankExercisesListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
       // requireNonNull makes a missing item fail here with a NullPointerException; otherwise
       // ItemBankExerciseStudyActivity receives the exercise id, not the item's own id.
       ItemBankExerciseStudyActivity.launch(mContext, ((StudyItemBankExercise) Objects.requireNonNull(mAdapter.getItem(position))).getExerciseId());
    }
}
