/*
 * Adapts the assessment screen from AssessmentActivity to item-bank exercises by forwarding answer
 * submission, saving, pausing, single-question checks, file uploads and favorites to an
 * ExercisesModulePresenter. Launch values are read from the intent and LargeIntentDataHolder
 * before the superclass onCreate runs, and the presenter is created in initAssessmentData.
 * Whole-response calls stamp the exercise project id onto the answer before forwarding, so
 * mItemBankExercisesProject must be set by then. When a response is finished, the screen opens the
 * report with a categories object built from mTestType and mCategory, then closes itself.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.assessment.ui.assessment.AssessmentActivity;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseCategories;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.LargeIntentDataHolder;
import com.tencent.mmkv.MMKV;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * T is the type of the category object taken from LargeIntentDataHolder. It is passed unchanged to
 * ExerciseCategories.setCategory together with mTestType.
 */
public class BaseExercisesActivity<T> extends AssessmentActivity implements ExercisesModuleContract.View {
    public static String EXTRA_MODULE_ID = "module_id";
    public static String EXTRA_CATEGORY = "category";
    public static String EXTRA_EXERCISES_PROJECT = "exercise_project";

    public ExercisesModuleContract.Presenter mPresenter;
    public int mModuleId;
    public String mTitle;
    public int mExerciseMode;
    public T mCategory;
    public ItemBankExercisesProject mItemBankExercisesProject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so these fields already hold launch values when
        // the superclass's creation code runs. MMKV is initialised only after that.
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        MMKV.initialize(this);
    }

    private void initArgumentExtras() {
        mModuleId = getIntent().getIntExtra(EXTRA_MODULE_ID, 0);
        // The mode is read under the literal key "exercise_mode"; like the module id, it defaults
        // to 0 when absent.
        mExerciseMode = getIntent().getIntExtra("exercise_mode", 0);
        // Category and project are fetched by key from LargeIntentDataHolder, not from the intent
        // extras.
        mCategory = LargeIntentDataHolder.get(EXTRA_CATEGORY);
        mItemBankExercisesProject = LargeIntentDataHolder.get(EXTRA_EXERCISES_PROJECT);
    }

    @Override
    public void initAssessmentData() {
        // Every forwarding method below uses mPresenter, so they depend on this hook having run
        // first.
        mPresenter = new ExercisesModulePresenter(this);
    }

    @Override
    public void submitAnswer(boolean isSubmit, int spendTime, AssessmentResponseBean answer, ReportAnswerSuccessListener onSuccess, boolean isDuringExam) {
        // The id becomes a string by concatenation; for example, project id 57 becomes "57".
        // isSubmit is passed as the presenter's isForce, and isDuringExam as isJumpToReport.
        answer.setExerciseId("" + mItemBankExercisesProject.getId());
        mPresenter.submitAnswer(isSubmit, spendTime, answer, onSuccess, isDuringExam);
    }

    @Override
    public void submitSingleAnswer(AssessmentSingleAnswer answer, CallBackListener<AssessmentSingleResponse> onSuccess) {
        // Single-question submit and review pass the answer on unchanged, without the exercise id
        // that whole responses receive.
        mPresenter.submitSingle(answer, onSuccess);
    }

    @Override
    public void reviewSingleAnswer(AssessmentSingleAnswer answer, CallBackListener<AssessmentSingleResponse> onSuccess) {
        mPresenter.reviewSingle(answer, onSuccess);
    }

    @Override
    public void saveAnswer(AssessmentResponseBean answer) {
        answer.setExerciseId("" + mItemBankExercisesProject.getId());
        mPresenter.saveAnswer(answer);
    }

    @Override
    public void pauseAnswer(AssessmentResponseBean answer, ReportAnswerSuccessListener onSuccess) {
        answer.setExerciseId("" + mItemBankExercisesProject.getId());
        mPresenter.pauseAnswer(answer, onSuccess);
    }

    @Override
    public void redirectAssessmentReportActivity(int assessmentResponseId) {
        // The report receives the project, test type, a fresh categories object, the module id and
        // the response id. close() then leaves this screen.
        ExercisesReportActivity.launch(getContext(), mItemBankExercisesProject, mTestType, getExercisesCategories(), mModuleId, assessmentResponseId);
        close();
    }

    @Override
    public void uploadFile(File file, UploadSuccessListener onSuccess) {
        mPresenter.uploadFiles(file, onSuccess);
    }

    @Override
    public void uploadFiles(UploadSuccessListener onSuccess, File... files) {
        mPresenter.uploadFiles(onSuccess, files);
    }

    private ExerciseCategories getExercisesCategories() {
        // A new ExerciseCategories is built on each call from the current mTestType and mCategory.
        ExerciseCategories exercisesCategories = new ExerciseCategories();
        exercisesCategories.setTestType(mTestType);
        exercisesCategories.setCategory(mTestType, mCategory);
        return exercisesCategories;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause posts a sticky MessageEvent with code 49 on the default EventBus. Because it
        // is sticky, sticky subscribers that register afterwards also receive it.
        EventBus.getDefault().postSticky(new MessageEvent<>(49));
    }

    @Override
    public void showErrorDialog(String title, String confirmStr, String cancelStr, ESAlertDialog.DialogButtonClickListener listener) {

        // The AUTO_SAVE tag marks the one dialog this screen shows. If a fragment with that tag
        // exists, it is dismissed and no new dialog appears on this call. Otherwise a
        // non-cancelable dialog is shown under that tag.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AUTO_SAVE");
        if (fragment != null) {
            ESAlertDialog dialog = (ESAlertDialog) fragment;
            dialog.dismiss();
        } else {
            ESAlertDialog dialog = ESAlertDialog.newInstance("提醒", title, confirmStr, cancelStr)
                    .setDialogCancelable(false)
                    .setConfirmListener(listener);
            // With no cancel text, no cancel listener is set. With cancel text, the cancel button
            // only dismisses the dialog, and only the confirm button reaches the caller's
            // listener.
            if (StringUtils.isEmpty(cancelStr)) {
                dialog.show(getSupportFragmentManager(), "AUTO_SAVE");
            } else {
                dialog.setCancelListener((w) -> {
                            w.dismiss();
                        })
                        .show(getSupportFragmentManager(), "AUTO_SAVE");
            }
        }
    }

    /**
     * These status-view and loading-dialog callbacks are empty, so presenter calls to them have no
     * visible effect on this screen.
     */
    @Override
    public void showErrorStatusView() {

    }

    @Override
    public void showSuccessStatusView() {

    }

    @Override
    public void showLoadingStatusView() {

    }

    @Override
    public void showEmptyStatusView() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onQuestionFavorite(boolean isFavorite, ItemQuestion itemQuestion, CallBackListener onSuccess) {
        // Saving a favorite sends the test type's name and the current assessment's id as the
        // target; cancelling needs only the question.
        if (isFavorite) {
            mPresenter.saveQuestionFavorite(mTestType.name, mAssessment.getId(), itemQuestion, onSuccess);
        } else {
            mPresenter.cancelQuestionFavorite(itemQuestion, onSuccess);
        }
    }
}
