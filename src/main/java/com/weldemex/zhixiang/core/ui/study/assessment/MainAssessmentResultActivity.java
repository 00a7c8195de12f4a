/*
 * Shows the result of a finished assessment for a course task. The launch intent's task, course
 * project, test type and record id are read before the superclass onCreate runs. The report then
 * comes either from data already held in WeakDataHolder or from AssessmentPresenter. When the
 * project has its AI teacher on and a non-empty domain id, a floating AI widget is added over the
 * layout, and AIHelper is flagged as enabled until onDestroy clears it. Question favorites,
 * resource playback, AI answers and composed AI questions go through the presenter or the AI SDK,
 * with project and task metadata attached.
 */
package com.weldemex.zhixiang.core.ui.study.assessment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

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
import com.weldemex.assessment.ui.assessment.AssessmentResultActivity;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.utils.AIHelper;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.ui.study.assessment.DataHolder.WeakDataHolder;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.ui.study.tasks.ResourcePlayerActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.Map;

public class MainAssessmentResultActivity extends AssessmentResultActivity implements AssessmentContract.View {
    public static final String EXTRA_TASK = "task";
    public static final String EXTRA_COURSE_PROJECT = "course_project";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";
    /**
     * Copied from mTask.id in initArgumentExtras, so it always matches the task extra.
     */
    private int mTaskId;
    private CourseTaskBean mTask;
    private AssessmentPresenter mAssessmentPresenter;
    /**
     * Stays 0 when the intent has no record id, as with the four-argument launcher; that 0 is then
     * passed to getAnswerReport.
     */
    private int mRecordId;
    /**
     * Stays null unless initAI ran, which is why onPause checks it before use.
     */
    private AIFloatingWidget aiFloatingWidget;
    private CourseProject mCourseProject;

    /**
     * Starts the result screen without a record id, so the activity reads 0 for it.
     */
    public static void launchAnswerResult(Context context, CourseProject courseProject, CourseTaskBean courseTask, TestType type) {
        Intent intent = new Intent(context, MainAssessmentResultActivity.class);
        intent.putExtra(EXTRA_COURSE_PROJECT, courseProject);
        intent.putExtra(EXTRA_TASK, courseTask);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Same as the other launcher, but also carries the answer record id used when the report is
     * fetched.
     */
    public static void launchAnswerResult(Context context, CourseProject courseProject, CourseTaskBean courseTask, TestType type, int recordId) {
        Intent intent = new Intent(context, MainAssessmentResultActivity.class);
        intent.putExtra(EXTRA_COURSE_PROJECT, courseProject);
        intent.putExtra(EXTRA_TASK, courseTask);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ANSWER_RECORD_ID, recordId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate: tablets follow the sensor, phones are
        // locked to portrait.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The extras must be read before super.onCreate so that mTestType and the task and project
        // fields are already set when any superclass setup runs.
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        // The AI widget needs the layout that super.onCreate builds, so it is only set up
        // afterwards, and only when the AI teacher is enabled and the domain id is non-empty.
        if (mCourseProject.isAITeacherEnabled() && !StringUtils.isEmpty(mCourseProject.getDomainId())) {
            initAI();
            AIHelper.setAIAssistantEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the global AI flag that onCreate may have set, before the superclass tears down.
        AIHelper.setAIAssistantEnabled(false);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (aiFloatingWidget != null) {
            aiFloatingWidget.setDelayHide();
        }
    }

    private void initArgumentExtras() {
        // The task extra is required: its id is read on the next line, so launching without it
        // throws a NullPointerException.
        mTask = (CourseTaskBean) getIntent().getSerializableExtra(EXTRA_TASK);
        mTaskId = mTask.id;
        mCourseProject = (CourseProject) getIntent().getSerializableExtra(EXTRA_COURSE_PROJECT);
        // mTestType is inherited and is later read by onQuestionFavorite.
        mTestType = (TestType) getIntent().getSerializableExtra(EXTRA_TYPE);
        mRecordId = getIntent().getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
    }

    private void initAI() {
        // The widget is attached to the parent of the included toolbar, which must be a
        // RelativeLayout for the placement rules below to apply.
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.include_tb_assessment).getParent();
        aiFloatingWidget = new AIFloatingWidget(this, 2000L);
        aiFloatingWidget.setIcon(R.drawable.ai_icon);
        // The rules below pin the widget to the bottom-end corner, 100 dp above the bottom edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(100));
        aiFloatingWidget.setLayoutParams(layoutParams);
        mainLayout.addView(aiFloatingWidget);
        // Metadata ties AI conversations to this course project and task by id and title.
        MetaData metaData = new MetaData(mCourseProject.id, mCourseProject.getTitle(), mTask.id, mTask.title);
        aiFloatingWidget.setMessageNum(0);
        aiFloatingWidget.setShowPrompt(true);
        aiFloatingWidget.setDelayHidePrompt();
        aiFloatingWidget.setAvatarMoveable(false);
        aiFloatingWidget.setFloatType("question");
        aiFloatingWidget.setPrompt("战绩新鲜出炉！", "别独自琢磨，快找小知老师唠唠，一起解锁答题背后的奥秘～",
                "", false);
        aiFloatingWidget.setDelayHideAvatar(2000);
        aiFloatingWidget.setMetadata(metaData);
        aiFloatingWidget.setShowAccessible(true);
        aiFloatingWidget.isGeneratedStudyPlan(mCourseProject.isStudyPlanGenerated());
        aiFloatingWidget.setShowPromptWithAvatar(true);
        aiFloatingWidget.setDomainId(mCourseProject.getDomainId());
        // After 2500 ms the first prompt is replaced by a second one that has a button label and a
        // true flag; pressing that button reaches the listener set below.
        aiFloatingWidget.postDelayed(new Runnable() {
            @Override
            public void run() {
                aiFloatingWidget.setPrompt("遇到问题啦？", "小知老师来为你理清解题思路～",
                        "立即解惑", true);
            }
        }, 2500);
        aiFloatingWidget.setAIFloatWidgetButtonListener(new AIFloatWidgetButtonListener() {
            @Override
            public void onButtonClick() {
                // Requests an AI analysis for the current answer record and the question on
                // screen; the question id is a string, so a non-numeric id throws
                // NumberFormatException here.
                mAssessmentPresenter.getAIAnalysis(mAnswerRecord.getId(), Integer.parseInt(mCurrentItemQuestion.getId()));
            }
        });
        // Registering the widget as a lifecycle observer lets it react to this activity's
        // lifecycle events.
        getLifecycle().addObserver(aiFloatingWidget);
    }

    @Override
    public void initAssessmentData() {
        setToolbarTitle(mTask.title);
        mAssessmentPresenter = new AssessmentPresenter(this, mCourseProject.id);
        // Held data is looked up by the AssessmentDataBean class name. If nothing is held, the
        // report is fetched by task id and record id; otherwise the held data is shown without a
        // request.
        AssessmentDataBean dataBean = (AssessmentDataBean) WeakDataHolder.getInstance().getData(AssessmentDataBean.class.getName());
        if (dataBean == null) {
            mAssessmentPresenter.getAnswerReport(mTaskId, mRecordId);
        } else {
            setStartAnswerData(dataBean);
        }
    }

    @Override
    protected void submitAnswerReview() {

    }

    @Override
    public void showSubmitSingleAnswerResult(AssessmentSingleAnswer answer, CallBackListener<AssessmentSingleResponse> callBackListener) {

    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    @Override
    public void showSuccessStatusView() {

    }

    @Override
    public void showErrorStatusView() {

    }

    @Override
    public void showEmptyStatusView() {

    }

    @Override
    public void showLoadingStatusView() {

    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadingDialog("");
    }

    @Override
    public void onQuestionFavorite(boolean isFavorite, ItemQuestion question, CallBackListener callBackListener) {
        // A true flag saves the question as a favorite under the test type's name and the current
        // assessment id; false removes it.
        if (isFavorite) {
            mAssessmentPresenter.saveQuestionFavorite(mTestType.name, mAssessment.getId(), question, callBackListener);
        } else {
            mAssessmentPresenter.cancelQuestionFavorite(question, callBackListener);
        }
    }

    @Override
    public void playVideo(String resNo, String token, CallBackListener<Map<String, String>> callBackListener) {
        mAssessmentPresenter.getResource(resNo, token, callBackListener);
    }

    @Override
    public void getAIAnswer(String questionId, CallBackListener<String> callBackListener) {
        // The record id is turned into a string by concatenation. The callback always gets
        // success: the answer text if the response has an "answer" key, otherwise a fixed fallback
        // message, and on error a different fallback message.
        mAssessmentPresenter.createAIAnswer(mAnswerRecord.getId() + "", questionId)
                .subscribe(new BaseSubscriber<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        if (stringStringMap.containsKey("answer")) {
                            callBackListener.success(stringStringMap.get("answer"));
                        } else {
                            callBackListener.success("无法获取 AI 解析");
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        callBackListener.success("无法获取 AI 解析,请稍后再试");
                    }
                });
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
    public void sendComposeQuestion(String message, String question) {
        // Builds an AI config with pre-message type "analysis", the message, the question, this
        // project and task's metadata and the domain id. It is stored on the widget and the
        // assistant is launched with it.
        MetaData metaData = new MetaData(mCourseProject.id, mCourseProject.getTitle(), mTaskId, mTask.title);
        AIAssistantConfig aiAssistantConfig = new AIAssistantConfig.Builder()
                .preMessageType("analysis")
                .preSendMessage(message)
                .question(question)
                .metaData(metaData)
                .domainId(mCourseProject.getDomainId()).isShowAccessible(false).build();
        aiFloatingWidget.setAIAssistantConfig(aiAssistantConfig);
        AIAssistantSDK.launch(aiAssistantConfig);
    }
}
