/*
 * Lets the user pick how to practise the wrong questions of one pool and how many questions to
 * take, then starts the exercise screen. launch packs the pool, target, filter parameters and
 * maximum count into the intent. initIntentData reads them back and seeds the count as the smaller
 * of the maximum and 20. The active mode is held only as the visibility of the one-question
 * checkmark, which the two select methods toggle and the start button reads. A text watcher on the
 * count field clamps what the user types into range and copies it into mCurrentNum.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.IntentUtilsEx;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseClassify;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.databinding.ActivityErrorBookIntroduceBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.errorbook.exercises.ErrorBookExercisesActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

/*
 *
 * @desc 错题简介界面，选择练习（考试）模式、题目数量
 */
public class ErrorBookIntroduceActivity extends BaseActivity<ActivityErrorBookIntroduceBinding, IBasePresenter> {
    /**
     * Starts the screen from whatever activity is on top, so callers need no Context. The extra
     * keys here must match those read in initIntentData, and a missing int extra reads back as 0.
     */
    public static void launch(int poolId, int targetId, String targetTitle, TargetType targetType, ExerciseClassify.Type exerciseType, HashMap<String, String> filterParams, int num) {
        Activity topActivity = ActivityUtils.getTopActivity();
        topActivity.startActivity(new Intent(topActivity, ErrorBookIntroduceActivity.class)
                .putExtra("poolId", poolId)
                .putExtra("targetId", targetId)
                .putExtra("targetTitle", targetTitle)
                .putExtra("targetType", targetType)
                .putExtra("filterParams", filterParams)
                .putExtra("max", num));
    }

    /**
     * Cap on the count used in normal mode and on the count first shown.
     */
    private static final int DEFAULT_NUM = 20;
    private int mPoolId;
    //课程或班级id
    private int mTargetId;
    //课程或班级标签
    private String mTargetTitle;
    //错题目标（如班级、课程）
    private TargetType mTargetType;
    //返回的题目数量
    private int mCurrentNum = 20;
    //最大限制的题目数量
    private int mMaxNum;
    //需传递的筛选参数
    private HashMap<String, String> mFilterParams;

    @Override
    protected void initView() {
        super.initView();
        // Uses mTargetTitle, so the intent data must already be read when the toolbar is built.
        initToolBar(mTargetTitle, true);
        initEvent();
    }

    @Override
    protected ImmersionBar getImmersionBarParams() {
        return mImmersionBar.fitsSystemWindows(true)
                .transparentStatusBar()
                .statusBarColor(getStatusColor())
                .statusBarDarkFont(true)
                .keyboardEnable(false);
    }

    @Override
    protected void initIntentData(Intent data) {
        mPoolId = getIntent().getIntExtra("poolId", 0);
        mTargetId = getIntent().getIntExtra("targetId", 0);
        mTargetTitle = getIntent().getStringExtra("targetTitle");
        mTargetType = (TargetType) IntentUtilsEx.getSerializableExtra(getIntent(), "targetType");
        mFilterParams = (HashMap<String, String>) IntentUtilsEx.getSerializableExtra(getIntent(), "filterParams");
        mMaxNum = getIntent().getIntExtra("max", 0);
        // For example, a maximum of 35 gives 20, a maximum of 8 gives 8, and a maximum of 0 gives
        // 0.
        mCurrentNum = Math.min(mMaxNum, DEFAULT_NUM);
        getBinding().tvNum.setText(mCurrentNum + "题");
        getBinding().etNum.setText(mCurrentNum + "");
        // Puts the cursor after the seeded digits so typing adds to them.
        getBinding().etNum.setSelection(getBinding().etNum.length());
        getBinding().ivNumDelete.setVisibility(View.VISIBLE);
    }

    private void initEvent() {
        //点击Normal模式
        getBinding().llNormalMode.setOnClickListener(view -> selectNormalMode());
        //点击One Question模式
        getBinding().llOneQuestion.setOnClickListener(view -> selectOneQuestionMode());
        //点击Start Exam
        getBinding().tvSelectMode.setOnClickListener(view -> {
            int selectedMode;
            //判断是练习模式还是考试模式
            if (getBinding().esivOneQuestionChecked.getVisibility() == View.VISIBLE) {
                // Empty text is rejected here because the watcher leaves mCurrentNum at its old
                // value when the field is cleared.
                if (StringUtils.isEmpty(getBinding().etNum.getText().toString().trim())) {
                    ToastUtils.showShort("题目数量不能为空");
                    return;
                }
                selectedMode = 1;
                // The watcher has already replaced a zero count (when mMaxNum is above 0) and values
                // above mMaxNum, so this reads the corrected text.
                mCurrentNum = Integer.parseInt(getBinding().etNum.getText().toString().trim());
            } else {
                // Normal mode ignores the field and works out the same default as initIntentData.
                mCurrentNum = Math.min(mMaxNum, DEFAULT_NUM);
                selectedMode = 0;
            }
            ErrorBookExercisesActivity.launch(getContext(), mPoolId, mFilterParams, mTargetType, mCurrentNum, selectedMode);
        });
        //清空题目数量
        getBinding().ivNumDelete.setOnClickListener(view -> {
            // Clearing the text fires the watcher, which hides this button and fails to parse the
            // empty string, so mCurrentNum keeps its previous value.
            getBinding().etNum.setText("");
            getBinding().ivNumDelete.setVisibility(View.INVISIBLE);
            getBinding().etNum.requestFocus();
        });
        //获取题目数量
        getBinding().etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //控制清空button的显示与隐藏
                try {
                    if (editable.toString().length() == 0) {
                        getBinding().ivNumDelete.setVisibility(View.INVISIBLE);
                    } else {
                        getBinding().ivNumDelete.setVisibility(View.VISIBLE);
                    }

                    // Any text that parses to 0 is replaced with "1" when mMaxNum is above 0.
                    if (mMaxNum > 0 && Integer.parseInt(editable.toString().trim()) == 0) {
                        ToastUtils.showShort("题目数量必须大于0");
                        // Setting the text runs this watcher again on the new value before the
                        // current call continues.
                        getBinding().etNum.setText("1");
                        getBinding().etNum.setSelection(getBinding().etNum.length());
                    }
                    //判断题目数量是否超过最大范围，超过则修正为最大范围
                    if (Integer.parseInt(editable.toString()) > mMaxNum) {
                        ToastUtils.showShort("超出输入范围");
                        getBinding().etNum.setText(mMaxNum + "");
                        getBinding().etNum.setSelection(getBinding().etNum.length());
                    }
                    //重新获取修改过后的试卷数量
                    mCurrentNum = Integer.parseInt(getBinding().etNum.getText().toString());
                } catch (Exception e) {
                    LogUtils.d(TAG,"afterTextChanged: ");
                }
            }
        });
    }

    //选择Normal模式
    private void selectNormalMode() {
        // Shows the fixed count label and hides the input row, since normal mode always uses the
        // default count.
        getBinding().ivNormalMode.setImageResource(R.drawable.icon_exercise_normal_mode_selected);
        getBinding().esivNormalChecked.setVisibility(View.VISIBLE);
        getBinding().ivOneQuestionMode.setImageResource(R.drawable.icon_exercise_one_question_mode_normal);
        getBinding().esivOneQuestionChecked.setVisibility(View.INVISIBLE);
        getBinding().rlInputNum.setVisibility(View.GONE);
        getBinding().tvNum.setVisibility(View.VISIBLE);
    }

    //选择OneQuestion模式
    private void selectOneQuestionMode() {
        // Shows the input row and focuses it with the cursor at the end, so the user can edit the
        // count straight away.
        getBinding().ivNormalMode.setImageResource(R.drawable.icon_exercise_normal_mode_normal);
        getBinding().esivNormalChecked.setVisibility(View.INVISIBLE);
        getBinding().ivOneQuestionMode.setImageResource(R.drawable.icon_exercise_one_question_mode_selected);
        getBinding().esivOneQuestionChecked.setVisibility(View.VISIBLE);
        getBinding().rlInputNum.setVisibility(View.VISIBLE);
        getBinding().tvNum.setVisibility(View.GONE);
        getBinding().etNum.requestFocus();
        getBinding().etNum.setSelection(getBinding().etNum.getText().length());
    }
}
