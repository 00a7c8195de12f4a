/*
 * Hosts the answering screen for a course task's test and adapts the inherited assessment activity
 * to this app. The static launchers put the task, course project and test type into the intent,
 * plus an exercise id or an answer record id when needed. onCreate reads these back before the
 * base setup, then styles the status bar. When the project enables the AI teacher and has a domain
 * id, it also adds a floating assistant widget. Most contract callbacks forward to an
 * AssessmentPresenter created in initAssessmentData, so that method must run before any submit,
 * save, upload or favorite call. A finished attempt hands off to the report activity and closes
 * this one.
 */
package com.weldemex.zhixiang.core.ui.study.assessment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.aiassistant.AIAssistantConfig;
import com.weldemex.aiassistant.AIAssistantSDK;
import com.weldemex.aiassistant.AIFloatWidgetButtonListener;
import com.weldemex.aiassistant.entity.MetaData;
import com.weldemex.aiassistant.widget.AIFloatingWidget;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.assessment.ui.assessment.AssessmentActivity;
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

public class MainAssessmentActivity extends AssessmentActivity implements AssessmentContract.View {

    /**
     * Intent keys; the report activity declares the same strings for its own intent.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TASK = "task";
    public static final String EXTRA_COURSE_PROJECT = "course_project";
    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";
    public static final String EXERCISE_ID = "exercise_id";
    /**
     * Read with a default of 0 when the intent lacks it, and passed to startAnswer together with
     * the exercise id.
     */
    public static final String EXERCISE_MODE = "exercise_mode";
    protected ImmersionBar mImmersionBar = null;
    /**
     * A record id of 0 means there is no attempt to resume; the exercise id is also 0 when the
     * intent carries none.
     */
    private int mRecordId, mTaskId, mExerciseId;
    private String mTitle;
    private CourseTaskBean mTask;
    private CourseProject mCourseProject;
    private AssessmentPresenter mAssessmentPresenter;
    private int mExerciseMode = 0;
    /**
     * Stays null unless initAI ran, which is why onPause checks it.
     */
    private AIFloatingWidget aiFloatingWidget;

    /**
     * Starts a fresh attempt. No record id is put, so initArgumentExtras reads 0 and
     * initAssessmentData calls startAnswer, unless a held data bean is found.
     */
    public static void launchStartAnswer(Context context, CourseProject courseProject, CourseTaskBean task
            , TestType type) {
        final Intent intent = new Intent(context, MainAssessmentActivity.class);
        intent.putExtra(EXTRA_TASK, task);
        intent.putExtra(EXTRA_COURSE_PROJECT, courseProject);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Same as the first launcher, but also passes an exercise id, which reaches startAnswer.
     */
    public static void launchStartAnswer(Context context, int exercise_id,
                                         CourseProject courseProject, CourseTaskBean task, TestType type) {
        final Intent intent = new Intent(context, MainAssessmentActivity.class);
        intent.putExtra(EXERCISE_ID, exercise_id);
        intent.putExtra(EXTRA_TASK, task);
        intent.putExtra(EXTRA_COURSE_PROJECT, courseProject);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Resumes an attempt: the non-zero record id makes initAssessmentData call continueAnswer
     * instead of startAnswer.
     */
    public static void launchContinueAnswer(Context context, CourseProject courseProject, CourseTaskBean task,
                                            TestType type, int answerRecordId) {
        final Intent intent = new Intent(context, MainAssessmentActivity.class);
        intent.putExtra(EXTRA_ANSWER_RECORD_ID, answerRecordId);
        intent.putExtra(EXTRA_TASK, task);
        intent.putExtra(EXTRA_COURSE_PROJECT, courseProject);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * The task extra is required, because its id and title are read straight away; mTestType is an
     * inherited field.
     */
    private void initArgumentExtras() {
        mExerciseMode = getIntent().getIntExtra(EXERCISE_MODE, 0);
        mExerciseId = getIntent().getIntExtra(EXERCISE_ID, 0);
        mTask = (CourseTaskBean) getIntent().getSerializableExtra(EXTRA_TASK);
        mTaskId = mTask.id;
        mTitle = mTask.title;
        mCourseProject = (CourseProject) getIntent().getSerializableExtra(EXTRA_COURSE_PROJECT);
        mRecordId = getIntent().getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
        mTestType = (TestType) getIntent().getSerializableExtra(EXTRA_TYPE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tablets follow the sensor and phones are locked to portrait; the request is made before
        // the base onCreate builds the screen.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Extras are read before super.onCreate so that the task, project and test type are
        // already set while the inherited setup runs.
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        initStatusBar();
        // The assistant is only added when the project turns it on and has a non-empty domain id;
        // that id is later handed to the widget and to the assistant config.
        if(mCourseProject.isAITeacherEnabled() && !StringUtils.isEmpty(mCourseProject.getDomainId())) {
            initAI();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // aiFloatingWidget is null when the AI condition in onCreate failed.
        if (aiFloatingWidget != null) {
            aiFloatingWidget.setDelayHide();
        }
    }

    private void initAI() {
        // The widget is attached to the parent of the toolbar include, which must be a
        // RelativeLayout for the cast to succeed. The rules below pin the widget to the bottom end
        // corner, 100 dp above the bottom edge.
        RelativeLayout parent = (RelativeLayout) findViewById(R.id.include_tb_assessment).getParent();
        aiFloatingWidget = new AIFloatingWidget(this, 2000);
        aiFloatingWidget.setIcon(R.drawable.ai_icon);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int bottomMrginPx = ConvertUtils.dp2px(100);
        layoutParams.setMargins(0, 0, 0, bottomMrginPx);
        aiFloatingWidget.setLayoutParams(layoutParams);
        parent.addView(aiFloatingWidget);
        MetaData metaData = new MetaData(mCourseProject.id, mCourseProject.getTitle(), mTask.id, mTask.title);
        aiFloatingWidget.setMessageNum(0);
        aiFloatingWidget.setShowPrompt(true);
        aiFloatingWidget.setDelayHidePrompt();
        aiFloatingWidget.setAvatarMoveable(false);
        aiFloatingWidget.setFloatType("question");
        aiFloatingWidget.setPrompt("Hi，我是小知老师～", "我将在你答题过程中随时为你答疑解惑", "", false);
        aiFloatingWidget.setDelayHideAvatar(2000);
        aiFloatingWidget.setMetadata(metaData);
        aiFloatingWidget.setShowAccessible(true);
        aiFloatingWidget.isGeneratedStudyPlan(mCourseProject.isStudyPlanGenerated());
        aiFloatingWidget.setShowPromptWithAvatar(true);
        aiFloatingWidget.setDomainId(mCourseProject.getDomainId());
        // After 2.5 seconds the greeting prompt is replaced by a second prompt. Unlike the first,
        // it carries button text and a true final flag.
        aiFloatingWidget.postDelayed(new Runnable() {
            @Override
            public void run() {
                aiFloatingWidget.setPrompt("遇到问题啦？","小知老师来为你理清解题思路～","立即解惑", true);
            }
        }, 2500);
        aiFloatingWidget.setAIFloatWidgetButtonListener(new AIFloatWidgetButtonListener() {
            @Override
            public void onButtonClick() {
                // Asks the presenter for an analysis of the current question within the current
                // answer record. The question id is a string parsed to int, so a non-numeric id
                // throws NumberFormatException.
                mAssessmentPresenter.getAIAnalysis(mAnswerRecord.getId(), Integer.parseInt(mCurrentItemQuestion.getId()));
            }
        });
        // Registering as a lifecycle observer lets the widget receive this activity's lifecycle
        // events.
        getLifecycle().addObserver(aiFloatingWidget);
    }

    /**
     * Gives a white status bar with dark icons; keyboardEnable lets ImmersionBar adjust the layout
     * when the soft keyboard opens.
     */
    protected void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initAssessmentData() {
        // The presenter is created here, so every contract method that forwards to it depends on
        // this method having run first.
        mAssessmentPresenter = new AssessmentPresenter(this, mCourseProject.id);
        setToolbarTitle(mTitle);
        // A bean held under the class name skips the network start; the report activity saves one
        // before relaunching this screen. Its record id replaces the intent's when non-zero: for
        // example, intent 0 and bean 17 give mRecordId 17.
        AssessmentDataBean assessmentDataBean = (AssessmentDataBean) WeakDataHolder.getInstance().getData(AssessmentDataBean.class.getName());
        if (assessmentDataBean != null) {
            if (assessmentDataBean.getAnswerRecordId() != 0) {
                mRecordId = assessmentDataBean.getAnswerRecordId();
            }
            setStartAnswerData(assessmentDataBean);
        } else {
            // With no held bean, a non-zero record id resumes that attempt and otherwise a new
            // attempt starts; the watermark is shown only on this path.
            if (mRecordId != 0) {
                mAssessmentPresenter.continueAnswer(mRecordId);
            } else {
                mAssessmentPresenter.startAnswer(mTaskId, mExerciseMode, mExerciseId);
            }
            WatermarkUtils.getInstance().show(this);
        }
    }

    @Override
    public void submitAnswer(boolean isFinishedQuestion, int currentNum, AssessmentResponseBean bean, ReportAnswerSuccessListener
            listener, boolean isManual) {
        mAssessmentPresenter.submitAnswer(isFinishedQuestion, currentNum, bean, listener, isManual);
    }

    @Override
    public void submitSingleAnswer(AssessmentSingleAnswer answer, CallBackListener<AssessmentSingleResponse> callBackListener) {
        mAssessmentPresenter.submitSingle(answer, callBackListener);
    }

    @Override
    public void saveAnswer(AssessmentResponseBean bean) {
        mAssessmentPresenter.saveAnswer(bean);
    }

    @Override
    public void pauseAnswer(AssessmentResponseBean bean, ReportAnswerSuccessListener listener) {
        mAssessmentPresenter.pauseAnswer(bean, listener);
    }

    @Override
    public void redirectAssessmentReportActivity(int answerRecordId) {
        // Opens the report for the given record, then closes this screen.
        MainAssessmentReportActivity.launch(getContext(), mCourseProject, mTask, mTestType, answerRecordId);
        close();
    }

    @Override
    public void uploadFile(File file, UploadSuccessListener listener) {
        mAssessmentPresenter.uploadFile(file, listener);
    }

    @Override
    public void uploadFiles(UploadSuccessListener listener, File... files) {
        mAssessmentPresenter.uploadFiles(listener, files);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadingDialog("");
    }

    @Override
    public void showErrorDialog(String title, String body, String cancelText, ESAlertDialog.DialogButtonClickListener
            confirmListener) {
        // The tag works as a toggle. If a dialog with this tag already exists, this call only
        // dismisses it and shows nothing new. Otherwise it shows a non-cancelable dialog, with a
        // dismissing cancel button only when cancelText is non-empty.
        String flag = "AUTO_SAVE";
        Fragment alertDialog = getSupportFragmentManager().findFragmentByTag(flag);
        if (alertDialog != null) {
            ((ESAlertDialog)alertDialog).dismiss();
        } else {
            ESAlertDialog newInstance = ESAlertDialog.newInstance(null, title, body, cancelText);
            newInstance.setDialogCancelable(false).setConfirmListener(confirmListener);
            if (StringUtils.isEmpty(cancelText)) {
                newInstance.show(getSupportFragmentManager(), flag);
            } else {
                newInstance.setCancelListener(dialog -> dialog.dismiss()).show(getSupportFragmentManager(), flag);
            }
        }
    }

    @Override
    public void showSuccessStatusView() {

    }

    @Override
    public void showEmptyStatusView() {

    }

    @Override
    public void showLoadingStatusView() {

    }

    @Override
    public void showErrorStatusView() {

    }

    @Override
    public void showUpdateDialog() {
        String flag = "UPDATE_APP";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(flag);
        // The tag keeps a second copy from being shown; confirming opens AboutActivity.
        if (fragment == null) {
            ESAlertDialog.newInstance(null, StringUtils.getString(R.string.test_module_old),
                    StringUtils.getString(R.string.update_app), StringUtils.getString(R.string.cancel))
                    .setDialogCancelable(false)
                    .setCancelListener(dialog -> dialog.dismiss())
                    .setConfirmListener(dialog -> AboutActivity.launch())
                    .show(getSupportFragmentManager(), flag);
        }
    }

    @Override
    public void showDoc(ItemDetail itemDetail, String content) {
        // Opens the resource player with the item's resource number and token, titled with the
        // given text.
        Intent intent = new Intent();
        intent.setClass(this, ResourcePlayerActivity.class);
        intent.putExtra("resNo", itemDetail.getData().getResNo());
        intent.putExtra("token", itemDetail.getData().getToken());
        intent.putExtra("title", content);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void playVideo(String videoNo, String ts, CallBackListener<Map<String, String>> callBackListener) {
        mAssessmentPresenter.getResource(videoNo, ts, callBackListener);
    }

    @Override
    public void onQuestionFavorite(boolean toCollect, ItemQuestion question,
                                   final com.weldemex.itemcard.rxbus.listener.CallBackListener callBackListener) {
        if (toCollect) {
            // Saving a favorite also needs the test type name and the inherited assessment id;
            // removing one needs only the question.
            mAssessmentPresenter.saveQuestionFavorite(mTestType.name, mAssessment.getId(), question, callBackListener);
        } else {
            mAssessmentPresenter.cancelQuestionFavorite(question, callBackListener);
        }
    }

    @Override
    public void sendComposeQuestion(String sendPrompt, String sendPromptTip) {
        // Builds an assistant config seeded with the prompt and tip, stores it on the floating
        // widget and launches the assistant SDK with it. The widget must already exist, so initAI
        // must have run.
        MetaData metaData = new MetaData(mCourseProject.id, mCourseProject.getTitle(), mTaskId, mTask.title);
        AIAssistantConfig config = new AIAssistantConfig.Builder()
                .preMessageType("idea")
                .preSendMessage(sendPrompt)
                .question(sendPromptTip)
                .metaData(metaData)
                .domainId(mCourseProject.getDomainId())
                .isShowAccessible(false)
                .build();
        aiFloatingWidget.setAIAssistantConfig(config);
        AIAssistantSDK.launch(config);
    }

    /**
     * Called by EventBus for each posted MessageEvent while this activity is registered.
     */
    @Subscribe
    public void onReceiveMessage(MessageEvent message) {
        switch (message.getType()) {
            case 52://学习互斥
                TaskLearnControl control = (TaskLearnControl) message.getMessageBody();
                // Only the kick_previous reason closes the screen, and only for the two exercise
                // test types; other types and reasons are ignored.
                if (control.getDenyReason() == TaskLearnControl.DenyReason.kick_previous) {
                    if (mTestType == TestType.EXERCISE || mTestType == TestType.ASSESSMENT_EXERCISE) {
                        finish();
                    }
                }
                break;
        }
    }
}
