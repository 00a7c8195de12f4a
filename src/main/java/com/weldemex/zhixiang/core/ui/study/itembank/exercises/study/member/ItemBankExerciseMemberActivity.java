/*
 * Hosts the exercise member list screen: launch starts it with the exercise id stored under
 * EXTRA_EXERCISE_ID, the key ItemBankExerciseMemberFragment reads from its host activity's intent,
 * and initView titles the toolbar with the member count label.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.member;

import android.content.Context;
import android.content.Intent;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityItemBankExerciseMemberBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

public class ItemBankExerciseMemberActivity extends BaseActivity<ActivityItemBankExerciseMemberBinding, IBasePresenter> {

    public static String EXTRA_EXERCISE_ID = "exercise_id";

    public static void launch(Context context, int exerciseId) {
        Intent intent = new Intent(context, ItemBankExerciseMemberActivity.class);
        intent.putExtra(EXTRA_EXERCISE_ID, exerciseId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar(R.string.member_count);
    }
}
