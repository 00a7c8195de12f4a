/*
 * Shows a bottom sheet for choosing normal or one-question-at-a-time practice before starting an
 * exercise. One of two factories packs either course homework data or item-bank chapter data into
 * the arguments. initArgumentsData reads every key back, so the set that was not supplied stays
 * null, or 0 for the module id. The start button takes the mode from which check mark is visible
 * and launches MainAssessmentActivity when a homework summary exists, otherwise the chapter
 * exercise screen. It then dismisses the sheet and finishes the host activity.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.weldemex.itemcard.bean.TestType;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.zhixiang.core.databinding.DialogBottomExerciseModeSelectedBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.study.assessment.MainAssessmentActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.chapter.ChapterExercisesActivity;

public class BottomExerciseModeSelectedDialog extends BaseDialogFragment<DialogBottomExerciseModeSelectedBinding, IBasePresenter> {

    private CourseTaskBean mCourseTask;
    private CourseProject mCourseProject;
    private HWSummaryBean mSummaryBean;
    private ItemBankExercisesProject mExercisesProject;
    private int mModuleId;
    private ChapterCategory mChapterCategory;

    /**
     * This is the course homework entry point, and its non-null summary later picks the assessment
     * path.
     */
    public static BottomExerciseModeSelectedDialog newInstance(
            CourseTaskBean courseTask,
            CourseProject courseProject,
            HWSummaryBean summaryBean
    ) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("course_task", courseTask);
        bundle.putSerializable("course_project", courseProject);
        bundle.putSerializable("hw_summarybean", summaryBean);

        BottomExerciseModeSelectedDialog dialog = new BottomExerciseModeSelectedDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * This is the item-bank chapter entry point; it has no summary, so start launches the chapter
     * exercises.
     */
    public static BottomExerciseModeSelectedDialog newInstance(
            ItemBankExercisesProject exercisesProject,
            int moduleId,
            ChapterCategory chapterCategory
    ) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item_bank_exercises_project", exercisesProject);
        bundle.putInt("module_id", moduleId);
        bundle.putSerializable("chapter_category", chapterCategory);

        BottomExerciseModeSelectedDialog dialog = new BottomExerciseModeSelectedDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    protected void initArgumentsData() {
        mCourseTask = (CourseTaskBean) getArguments().get("course_task");
        mCourseProject = (CourseProject) getArguments().get("course_project");
        mSummaryBean = (HWSummaryBean) getArguments().get("hw_summarybean");
        mExercisesProject = (ItemBankExercisesProject) getArguments().get("item_bank_exercises_project");
        // getInt returns 0 when the homework factory was used, because no module id was stored.
        mModuleId = getArguments().getInt("module_id");
        mChapterCategory = (ChapterCategory) getArguments().get("chapter_category");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initEvent();
    }

    private void initEvent() {
        getBinding().ivClose.setOnClickListener(v -> {
            dismiss();
        });

        getBinding().llNormalMode.setOnClickListener(v -> {
            selectNormalMode();
        });

        getBinding().llOneQuestion.setOnClickListener(v -> {
            selectOneQuestionMode();
        });

        getBinding().tvStartTest.setOnClickListener(v -> {
            // The mode is 0 for normal and 1 for one question at a time, read only from whether
            // the normal check mark is VISIBLE.
            int model;
            if (getBinding().esivNormalChecked.getVisibility() == View.VISIBLE) {
                // 普通模式
                model = 0;
            } else {
                // 一题一练模式
                model = 1;
            }

            // Only the summary's presence picks the path, so a first-factory dialog with a null
            // summary takes the chapter path with a null project.
            if (mSummaryBean != null) {
                Intent intent = new Intent(getActivity(), MainAssessmentActivity.class);
                // A previous record id is passed only when a latest result exists and its id is
                // non-zero, so a first attempt sends no record_id.
                if (mSummaryBean.getTaskInfo().getLatestResult() != null && mSummaryBean.getTaskInfo().getLatestResult().getId() != 0) {
                    intent.putExtra("record_id", mSummaryBean.getTaskInfo().getLatestResult().getId());
                }
                intent.putExtra("exercise_id", mSummaryBean.getTaskInfo().getId());
                intent.putExtra("task", mCourseTask);
                intent.putExtra("course_project", mCourseProject);
                intent.putExtra("type", TestType.EXERCISE);
                intent.putExtra("exercise_mode", model);
                startActivity(intent);
            } else {
                // The chapter path passes the same 0/1 mode value as the assessment path.
                ChapterExercisesActivity.launch(mActivity, mExercisesProject, mModuleId, model, mChapterCategory);
            }
            dismiss();
            // After the new screen starts, the host activity is finished too, so going back does
            // not return to it.
            mActivity.finish();
        });
    }

    /**
     * The two select methods are exact mirrors. After either call just one check mark is VISIBLE,
     * and INVISIBLE keeps the hidden one's layout space.
     */
    private void selectNormalMode() {
        getBinding().ivNormalMode.setImageResource(R.drawable.icon_exercise_normal_mode_selected);
        getBinding().esivNormalChecked.setVisibility(View.VISIBLE);

        getBinding().ivOneQuestionMode.setImageResource(R.drawable.icon_exercise_one_question_mode_normal);
        getBinding().esivOneQuestionChecked.setVisibility(View.INVISIBLE);
    }

    /**
     * This makes the normal check mark INVISIBLE, which the start button reads as mode 1.
     */
    private void selectOneQuestionMode() {
        getBinding().ivNormalMode.setImageResource(R.drawable.icon_exercise_normal_mode_normal);
        getBinding().esivNormalChecked.setVisibility(View.INVISIBLE);

        getBinding().ivOneQuestionMode.setImageResource(R.drawable.icon_exercise_one_question_mode_selected);
        getBinding().esivOneQuestionChecked.setVisibility(View.VISIBLE);
    }
}
