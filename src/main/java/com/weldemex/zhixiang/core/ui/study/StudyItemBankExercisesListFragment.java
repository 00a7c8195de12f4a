/*
 * Tab listing the item bank exercises the user studies. It loads through the inherited
 * findMyStudyItemBankExercises and opens the exercise screen on item click. Tapping a row's gift
 * info icon shows a one-button dialog with the row's bind title followed by a fixed suffix.
 */
package com.weldemex.zhixiang.core.ui.study;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.adapter.StudyItemBankExercisesListAdapter;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;

import java.util.Objects;

public class StudyItemBankExercisesListFragment extends BaseStudyTypeListFragment<StudyItemBankExercisesListAdapter> {

    public static StudyItemBankExercisesListFragment newInstance(int index) {
        StudyItemBankExercisesListFragment fragment = new StudyItemBankExercisesListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Child-click wiring is skipped when no adapter exists.
        if (mAdapter != null) {
            // BaseQuickAdapter only reports child clicks for ids registered this way, so the
            // listener below relies on this call.
            mAdapter.addChildClickViewIds(R.id.iv_item_bank_gift_info);
            mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.iv_item_bank_gift_info) {
                        // The title is empty and hidden, the cancel text is empty, and the confirm
                        // button only dismisses the dialog.
                        ESAlertDialog.newInstance("", mAdapter.getItem(position).getBindTitle() + "赠送的题库", "确定", "")
                                .setShowTitle(false)
                                .setMessageColor(R.color.bg_37393D)
                                .setConfirmListener(new ESAlertDialog.DialogButtonClickListener() {
                                    @Override
                                    public void onClick(DialogFragment dialogFragment) {
                                        dialogFragment.dismiss();
                                    }
                                }).show(getActivity().getSupportFragmentManager());
                    }
                }
            });
        }
    }

    @Override
    protected StudyItemBankExercisesListAdapter createAdapter() {
        return new StudyItemBankExercisesListAdapter(mContext);
    }

    @Override
    protected void getListData() {
        findMyStudyItemBankExercises();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // requireNonNull throws at once if the adapter has no item at this position, instead of
        // passing a null item on.
        ItemBankExerciseStudyActivity.launch(mContext, Objects.requireNonNull(mAdapter.getItem(position)).getExerciseId());
    }
}
