/*
 * Runs an answering session for a course task. Extras are read before the superclass onCreate,
 * then the session starts a new answer record or continues an existing one through
 * AssessmentPresenter, unless WeakDataHolder already holds the data. Single answers, full
 * submissions, saves, pauses and file uploads are handed to the presenter. After submission the
 * redirect opens the report screen and closes this one. Alert dialogs are tracked by fragment tag
 * so that one shown under the same tag is not stacked again, and an event-bus message can finish
 * exercise-type sessions.
 */
package com.weldemex.zhixiang.core.ui.study.assessment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.assessment.ui.assessment.TestAssessmentActivity;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.zhixiang.commonlib.utils.WatermarkUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.ui.setting.about.AboutActivity;
import com.weldemex.zhixiang.core.ui.study.assessment.DataHolder.WeakDataHolder;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.ui.study.tasks.ResourcePlayerActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class TestMainAssessmentActivity extends TestAssessmentActivity implements AssessmentContract.View {

    public static final String EXTRA_TASK = "task";
    public static final String EXTRA_COURSE_PROJECT = "course_project";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";

    /**
     * Set from the task extra and used by startAnswer when no record id is known.
     */
    private int mTaskId;
    private CourseTaskBean mTask;
    private CourseProject mCourseProject;

    private String mTitle;
    private AssessmentPresenter mAssessmentPresenter;
    /**
     * 0 means no existing record; initAssessmentData uses it to choose between starting and
     * continuing.
     */
    private int mRecordId;
    /**
     * Set by initStatusBar; it stays null until onCreate has run.
     */
    protected ImmersionBar mImmersionBar = null;

    /**
     * Launches without a record id, so initAssessmentData starts a new answer for the task.
     */
    public static void launchStartAnswer(Context context, CourseProject courseProject, CourseTaskBean courseTask, TestType type) {
        Intent intent = new Intent(context, TestMainAssessmentActivity.class);
        intent.putExtra(EXTRA_TASK, courseTask);
        intent.putExtra(EXTRA_COURSE_PROJECT, courseProject);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Passes a record id so that initAssessmentData continues that record instead of starting a
     * new one.
     */
    public static void launchContinueAnswer(Context context, CourseProject courseProject, CourseTaskBean courseTask, TestType type, int recordId) {
        Intent intent = new Intent(context, TestMainAssessmentActivity.class);
        intent.putExtra(EXTRA_ANSWER_RECORD_ID, recordId);
        intent.putExtra(EXTRA_TASK, courseTask);
        intent.putExtra(EXTRA_COURSE_PROJECT, courseProject);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    private void initArgumentExtras() {
        mTask = (CourseTaskBean) getIntent().getSerializableExtra(EXTRA_TASK);
        mTaskId = mTask.id;
        mTitle = mTask.title;
        mCourseProject = (CourseProject) getIntent().getSerializableExtra(EXTRA_COURSE_PROJECT);
        mRecordId = getIntent().getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
        mTestType = (TestType) getIntent().getSerializableExtra(EXTRA_TYPE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tablets follow the sensor and phones are locked to portrait, set before the window is
        // created in super.onCreate.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Fields must be filled before super.onCreate, because mTestType and the task data are
        // needed by the superclass setup and by initAssessmentData.
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        // The status bar is styled after super.onCreate has set up the activity.
        initStatusBar();
    }

    protected void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Gives a white status bar with dark icons, fits content below the system bars and lets
        // the layout adjust for the soft keyboard.
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initAssessmentData() {
        mAssessmentPresenter = new AssessmentPresenter(this, mCourseProject.id);
        setToolbarTitle(mTitle);
        AssessmentDataBean dataBean = (AssessmentDataBean) WeakDataHolder.getInstance().getData(AssessmentDataBean.class.getName());
        if (dataBean == null) {
            // With no held data, record id 0 starts a new answer for the task; any other id, such
            // as 42, continues that record. The watermark is shown only on this path.
            if (mRecordId == 0) {
                mAssessmentPresenter.startAnswer(mTaskId);
            } else {
                mAssessmentPresenter.continueAnswer(mRecordId);
            }
            WatermarkUtils.getInstance().show(this);
        } else {
            // A held record id replaces the intent's only when non-zero, so held data with id 0
            // keeps the id from the intent.
            if (dataBean.getAnswerRecordId() != 0) {
                mRecordId = dataBean.getAnswerRecordId();
            }
            setStartAnswerData(dataBean);
        }
    }

    @Override
    public void submitSingleAnswer(AssessmentSingleAnswer assessmentSingleAnswer, CallBackListener<AssessmentSingleResponse> callBackListener) {
        mAssessmentPresenter.submitSingle(assessmentSingleAnswer, callBackListener);
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadingDialog("");
    }

    @Override
    public void submitAnswer(boolean sync, int duration, AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener callBackListener, boolean isAutoAnswer) {
        mAssessmentPresenter.submitAnswer(sync, duration, assessmentResponseBean, callBackListener, isAutoAnswer);
    }

    @Override
    public void saveAnswer(AssessmentResponseBean assessmentResponseBean) {
        mAssessmentPresenter.saveAnswer(assessmentResponseBean);
    }

    @Override
    public void pauseAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener callBackListener) {
        mAssessmentPresenter.pauseAnswer(assessmentResponseBean, callBackListener);
    }

    @Override
    public void redirectAssessmentReportActivity(int recordId) {
        // The report is launched with the submitted record id, then close() is called on this
        // screen.
        TestMainAssessmentReportActivity.launch(getContext(), mCourseProject, mTask, mTestType, recordId);
        close();
    }

    @Override
    public void uploadFile(File file, UploadSuccessListener uploadSuccessListener) {
        mAssessmentPresenter.uploadFile(file, uploadSuccessListener);
    }

    @Override
    public void uploadFiles(UploadSuccessListener uploadSuccessListener, File... files) {
        mAssessmentPresenter.uploadFiles(uploadSuccessListener, files);
    }

    /**
     * Both upload hooks go through the public upload methods with the inherited
     * mUploadSuccessListener, so results reach the superclass listener.
     */
    @Override
    protected void uploadImages(File... files) {
        uploadFiles(mUploadSuccessListener, files);
    }

    @Override
    protected void uploadImage(File file) {
        uploadFile(file, mUploadSuccessListener);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    @Override
    public void showErrorDialog(String title, String message, String btnContent, ESAlertDialog.DialogButtonClickListener clickListener) {
        // If a dialog tagged AUTO_SAVE is already showing, it is dismissed and no new dialog is
        // shown, so two calls in a row close rather than stack.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AUTO_SAVE");
        if (fragment != null) {
            ((ESAlertDialog) fragment).dismiss();
            return;
        }
        ESAlertDialog dialog = ESAlertDialog.newInstance(null, title, message, btnContent)
                .setDialogCancelable(false)
                .setConfirmListener(clickListener);
        // The dialog cannot be cancelled by back or an outside tap. A cancel action that dismisses
        // it is added only when a button label is given; with an empty label only the confirm
        // listener is set.
        if (StringUtils.isEmpty(btnContent)) {
            dialog.show(getSupportFragmentManager(), "AUTO_SAVE");
        } else {
            dialog.setCancelListener(DialogFragment::dismiss)
                    .show(getSupportFragmentManager(), "AUTO_SAVE");
        }
    }

    @Override
    public void playVideo(String resNo, String token, CallBackListener<Map<String, String>> callBackListener) {
        mAssessmentPresenter.getResource(resNo, token, callBackListener);
    }

    /**
     * Events of type 52 carry a TaskLearnControl body. A kick_previous denial finishes only
     * exercise and assessment-exercise sessions; any other test type keeps running.
     */
    @Subscribe
    public void onReceiveMessage(MessageEvent event) {
        if (event.getType() == 52) {
            TaskLearnControl control = (TaskLearnControl) event.getMessageBody();
            if (control.getDenyReason() == TaskLearnControl.DenyReason.kick_previous) {
                if (mTestType == TestType.EXERCISE || mTestType == TestType.ASSESSMENT_EXERCISE) {
                    finish();
                }
            }
        }
    }

    @Override
    public void showUpdateDialog() {
        // An update prompt already shown under UPDATE_APP is not shown again.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UPDATE_APP");
        if (fragment != null) {
            return;
        }
        // The update prompt cannot be cancelled by back or an outside tap: cancel dismisses it,
        // and confirm opens AboutActivity.
        ESAlertDialog.newInstance(null, StringUtils.getString(R.string.test_module_old), StringUtils.getString(R.string.update_app), StringUtils.getString(R.string.cancel))
                .setDialogCancelable(false)
                .setCancelListener(DialogFragment::dismiss)
                .setConfirmListener(v -> AboutActivity.launch())
                .show(getSupportFragmentManager(), "UPDATE_APP");
    }

    @Override
    public void showDoc(ItemDetail itemDetail, String title) {
        // Opens the document in ResourcePlayerActivity, passing its resource number, token and the
        // given title as extras.
        Intent intent = new Intent();
        intent.setClass(this, ResourcePlayerActivity.class);
        intent.putExtra("resNo", itemDetail.getData().getResNo());
        intent.putExtra("token", itemDetail.getData().getToken());
        intent.putExtra("title", title);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onQuestionFavorite(boolean isFavorite, ItemQuestion question, CallBackListener callBackListener) {
        // Saving a favorite records the test type name and the inherited assessment's id; removing
        // one needs only the question.
        if (isFavorite) {
            mAssessmentPresenter.saveQuestionFavorite(mTestType.name, mAssessment.getId(), question, callBackListener);
        } else {
            mAssessmentPresenter.cancelQuestionFavorite(question, callBackListener);
        }
    }

    @Override
    public void showEmptyStatusView() {

    }

    @Override
    public void showErrorStatusView() {

    }

    @Override
    public void showLoadingStatusView() {

    }

    @Override
    public void showSubmitSingleAnswerResult(AssessmentSingleAnswer answer, CallBackListener<AssessmentSingleResponse> callBackListener) {

    }

    @Override
    public void showSuccessStatusView() {

    }
}
