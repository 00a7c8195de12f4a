/*
 * Shows an intro page before an exercise in one of two modes, chosen by the "type" extra. In
 * "exercise" mode, the passed summary fills the question counts directly; the page also sets up a
 * task finish helper and records study history. Any other type asks the presenter for an item-bank
 * intro, which comes back through show. The bottom button either resumes a paused or in-progress
 * attempt in MainAssessmentActivity or opens the mode-selection dialog built from the current
 * mode's data.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.exercise;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.zhixiang.commonlib.utils.ActivityUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseIntro;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.zhixiang.core.databinding.ActivityExerciseIntroduceBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.assessment.MainAssessmentActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.widget.dialog.BottomExerciseModeSelectedDialog;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

public class ExerciseIntroduceActivity extends BaseActivity<ActivityExerciseIntroduceBinding, ExerciseIntroduceContract.Presenter> implements ExerciseIntroduceContract.View {
    private CourseProject mCourseProject;
    private CourseTaskBean mCourseTask;
    private HWSummaryBean mHWSummaryBean;
    private ItemBankExercisesProject mExercisesProject;
    private int mModuleId;
    private ChapterCategory mChapterCategory;
    private String mType;


    /**
     * Entry point for a course task: starts from the activity on top of the stack and marks the
     * type as "exercise".
     */
    public static void launch(CourseTaskBean task, CourseProject courseProject, HWSummaryBean summaryBean) {
        Activity activity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(activity, ExerciseIntroduceActivity.class);
        intent.putExtra("type", "exercise");
        intent.putExtra("course_project", courseProject);
        intent.putExtra("course_task", task);
        intent.putExtra("hw_summarybean", summaryBean);
        activity.startActivity(intent);
    }

    /**
     * Entry point for an item bank: carries module and chapter selection and marks the type as
     * "item_bank".
     */
    public static void launch(ItemBankExercisesProject exercisesProject, int selectModuleId, ChapterCategory selectChapterCategory) {
        Activity activity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(activity, ExerciseIntroduceActivity.class);
        intent.putExtra("item_bank_exercises_project", exercisesProject);
        intent.putExtra("module_id", selectModuleId);
        intent.putExtra("chapter_category", selectChapterCategory);
        intent.putExtra("type", "item_bank");
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.hw_exercise), true);
    }

    @Override
    protected void initIntentData(Intent intent) {
        // With no extras bundle, every field keeps its default: null, or 0 for the module id.
        if (intent.getExtras() != null) {
            mCourseProject = (CourseProject) getSerializable("course_project");
            mCourseTask = (CourseTaskBean) getSerializable("course_task");
            mHWSummaryBean = (HWSummaryBean) getSerializable("hw_summarybean");
            mExercisesProject = (ItemBankExercisesProject) getSerializable("item_bank_exercises_project");
            mModuleId = getInt("module_id");
            mChapterCategory = (ChapterCategory) getSerializable("chapter_category");
            mType = getString("type");
        }
    }

    /**
     * Builds a finish helper for the course task in holder mode. onInvoke is called only when
     * CompatibleUtils.isSupportVersion(18) returns true. Requires both course project and course
     * task to be set.
     */
    private void initTaskFinishHelper() {
        BaseTaskFinishHelper taskFinishHelper = new TaskFinishHelper.Builder()
                .setCourseId(mCourseProject.id)
                .setCourseTask(mCourseTask)
                .setEnableFinish(mCourseProject.enableFinish)
                .setType("exercise")
                .setActionListener(new SimpleTaskFinishActionListener())
                .setHolderTask(true)
                .build().get();
        if (CompatibleUtils.isSupportVersion(18)) {
            taskFinishHelper.onInvoke(this);
        }
    }

    @Override
    protected void loadData() {
        // StringUtils.equals tolerates null, so any type other than "exercise", including a
        // missing one, takes the item-bank branch.
        if (StringUtils.equals("exercise", mType)) {
            getBinding().tvExerciseTitle.setText("练习名称");
            // Calls show directly with the summary data, with no presenter round trip; the
            // item-bank branch instead reaches show through the presenter.
            show(mHWSummaryBean.getTaskInfo().getName(), mHWSummaryBean.getTaskInfo().getItemCounts(), mHWSummaryBean.getTaskInfo().getItemCount());
            initTaskFinishHelper();
            UserHelper.upStudyHistory(mCourseTask.id);
        } else {
            getBinding().tvExerciseTitle.setText("题库名称");
            mPresenter.getItemBankIntro(mExercisesProject.getId(), mModuleId, mChapterCategory.getId());
        }
        // The summary bean comes only from the course-task launch, so the continue button appears
        // only there, and only when the latest attempt is paused or still in progress.
        if (mHWSummaryBean != null && getStartBtnIsContinue(mHWSummaryBean.getTaskInfo().getLatestResult())) {
            getBinding().tvSelectMode.setText(R.string.continue_answer);
            getBinding().tvSelectMode.setOnClickListener(view -> {
                Intent intent = new Intent(this, MainAssessmentActivity.class);
                // The record id is added only for a non-null latest result with a non-zero id;
                // otherwise the assessment screen gets no "record_id" extra.
                if (mHWSummaryBean.getTaskInfo().getLatestResult() != null && mHWSummaryBean.getTaskInfo().getLatestResult().getId() != 0) {
                    intent.putExtra("record_id", mHWSummaryBean.getTaskInfo().getLatestResult().getId());
                }
                intent.putExtra("exercise_id", mHWSummaryBean.getTaskInfo().getId());
                intent.putExtra("task", mCourseTask);
                intent.putExtra("course_project", mCourseProject);
                intent.putExtra("type", TestType.EXERCISE);
                startActivity(intent);
                // Closes the intro so back from the assessment skips this page.
                finish();
            });
        } else {
            getBinding().tvSelectMode.setText(R.string.select_exercise_mode);
            getBinding().tvSelectMode.setOnClickListener(view -> {
                // The dialog is built from the course-task data or from the item-bank selection,
                // depending on the same type check as above.
                if (StringUtils.equals(mType, "exercise")) {
                    BottomExerciseModeSelectedDialog.newInstance(mCourseTask, mCourseProject, mHWSummaryBean).show(getSupportFragmentManager());
                } else {
                    BottomExerciseModeSelectedDialog.newInstance(mExercisesProject, mModuleId, mChapterCategory).show(getSupportFragmentManager());
                }
            });
        }
    }

    @Override
    protected ExerciseIntroduceContract.Presenter createPresenter() {
        return new ExerciseIntroducePresenter(this);
    }


    @Override
    public void show(String title, ExerciseIntro.ItemCounts itemCounts, int count) {
        getBinding().tvTestTitle.setText(title);
        // The total is shown with the 题 suffix appended.
        getBinding().tvTotal.setText(count + "题");
        getBinding().clSingle.setVisibility(itemCounts.getSingleChoice() > 0 ? View.VISIBLE : View.GONE);
        getBinding().clChoice.setVisibility(itemCounts.getChoice() > 0 ? View.VISIBLE : View.GONE);
        getBinding().clUncertainChoic.setVisibility(itemCounts.getUncertainChoice() > 0 ? View.VISIBLE : View.GONE);
        getBinding().clFill.setVisibility(itemCounts.getFill() > 0 ? View.VISIBLE : View.GONE);
        getBinding().clMaterial.setVisibility(itemCounts.getMaterial() > 0 ? View.VISIBLE : View.GONE);
        getBinding().clEssay.setVisibility(itemCounts.getEssay() > 0 ? View.VISIBLE : View.GONE);
        getBinding().clDetermine.setVisibility(itemCounts.getDetermine() > 0 ? View.VISIBLE : View.GONE);
        getBinding().tvSingleNum.setText(String.format(getString(R.string.exercise_intro_num), itemCounts.getSingleChoice() + ""));
        getBinding().tvChoiceNum.setText(String.format(getString(R.string.exercise_intro_num), itemCounts.getChoice() + ""));
        getBinding().tvUncertainChoiceNum.setText(String.format(getString(R.string.exercise_intro_num), itemCounts.getUncertainChoice() + ""));
        getBinding().tvEssayNum.setText(String.format(getString(R.string.exercise_intro_num), itemCounts.getEssay() + ""));
        getBinding().tvFillNum.setText(String.format(getString(R.string.exercise_intro_num), itemCounts.getFill() + ""));
        getBinding().tvDetermineNum.setText(String.format(getString(R.string.exercise_intro_num), itemCounts.getDetermine() + ""));
        getBinding().tvMaterialNum.setText(String.format(getString(R.string.exercise_intro_num), itemCounts.getMaterial() + ""));
    }


    /**
     * True only for a status of "paused" or "doing"; a null result, a null status or any other
     * status gives false.
     */
    private boolean getStartBtnIsContinue(HWSummaryBean.LatestResult latestResult) {
        if (latestResult == null) {
            return false;
        }

        if (StringUtils.equals(latestResult.getStatus(), "paused") || StringUtils.equals(latestResult.getStatus(), "doing")) {
            return true;
        }

        return false;
    }
}
