/*
 * Shows the reviews of one item bank project and opens the form for writing a new one. launch
 * stores the project in the Intent extras under "item_bank_exercises_project". initView reads it
 * back and hands the same extras bundle to the hosted fragment, whose getBundleKey returns that
 * same key. The publish button starts the create screen for a result, and a REVIEW_RESULT return
 * reloads the fragment's list from the first page.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.databinding.ActivityItemBankExerciseStudyRatesBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

public class ItemBankExerciseStudyReviewActivity extends BaseActivity<ActivityItemBankExerciseStudyRatesBinding, IBasePresenter> {
    private ItemBankExerciseStudyReviewFragment mExerciseStudyReviewFragment;
    private View mPublish;
    private ItemBankExercisesProject mExercisesProject;

    public static void launch(Context context, ItemBankExercisesProject exercisesProject) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item_bank_exercises_project", exercisesProject);
        intent.setClass(context, ItemBankExerciseStudyReviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initToolBar(StringUtils.getString(R.string.label_comment));
        // This must be set before initEvent, because the click handler reads the project on every
        // tap.
        mExercisesProject = (ItemBankExercisesProject) getIntent().getSerializableExtra("item_bank_exercises_project");
        mPublish = findViewById(R.id.es_publish);
        // The whole extras bundle is passed on, so the fragment finds the project under the key
        // launch used.
        initFragment(getIntent().getExtras());
        initEvent();
    }

    private void initFragment(Bundle bundle) {
        mExerciseStudyReviewFragment = new ItemBankExerciseStudyReviewFragment();
        mExerciseStudyReviewFragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_content, mExerciseStudyReviewFragment)
                .commit();
    }

    private void initEvent() {
        mPublish.setOnClickListener(view -> {
            // A closed project is refused with a toast instead of opening the form.
            if(mExercisesProject.isClosed()){
                ToastUtils.showShort("题库已关闭，无法评价");
            }else {
                Intent intent = new Intent(getContext(), ItemBankExerciseStudyCreateReviewActivity.class);
                // The value 1 equals TYPE_ITEM_BANK_EXERCISE, the only type for which the form
                // submits.
                intent.putExtra("type", 1);
                intent.putExtra("id", mExercisesProject.getId());
                startActivityForResult(intent, 1);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of the form, leaves the list as it is.
        if (resultCode == ItemBankExerciseStudyCreateReviewActivity.REVIEW_RESULT) {
            mExerciseStudyReviewFragment.reFreshView();
        }
    }
}
