/*
 * Shows the per-question results of an item-bank exercise on the shared assessment result screen,
 * and adds an AI helper widget when the project has a domain id. initArgumentExtras reads the
 * project and categories from LargeIntentDataHolder. initAssessmentData takes the assessment data
 * that ExercisesReportActivity left in WeakDataHolder, or fetches the report by record id when
 * none is there. The presenter created there serves video lookups, AI answers, AI analysis and the
 * self-review submission. After a submission, redirectAssessmentReportActivity returns to
 * ExercisesReportActivity with the new record id.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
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
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseCategories;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.study.assessment.DataHolder.WeakDataHolder;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.ui.study.tasks.ResourcePlayerActivity;
import com.weldemex.zhixiang.core.util.LargeIntentDataHolder;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.Map;

public class ExercisesResultActivity extends AssessmentResultActivity implements ExercisesModuleContract.View {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_EXERCISES_PROJECT = "exercise_project";
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_MODULE_ID = "module_id";
    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";
    public int mModuleId;
    public ItemBankExercisesProject mItemBankExercisesProject;
    public String mTitle;
    public AssessmentCategory mAssessmentCategory;
    public ChapterCategory mChapterCategory;
    private ExerciseCategories mExerciseCategories;
    private ExercisesModulePresenter mExercisesModulePresenter;
    private int mRecordId;
    private AIFloatingWidget aiFloatingWidget;

    /**
     * Unlike ExercisesReportActivity.launch, this sends no test-type extra; the type is taken from
     * the categories in initArgumentExtras. The holder keys match the report screen's keys, so the
     * objects stored there are replaced here.
     */
    public static void launchAnswerResult(Context context, ItemBankExercisesProject itemBankExercisesProject, ExerciseCategories exerciseCategories, int moduleId, int recordId) {
        Intent intent = new Intent(context, ExercisesResultActivity.class);
        LargeIntentDataHolder.put(EXTRA_EXERCISES_PROJECT, itemBankExercisesProject);
        LargeIntentDataHolder.put(EXTRA_CATEGORY, exerciseCategories);
        intent.putExtra(EXTRA_ANSWER_RECORD_ID, recordId);
        intent.putExtra(EXTRA_MODULE_ID, moduleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate. The AI widget is set up after it, because initAI
        // looks up R.id.include_tb_assessment and needs the content view to be in place.
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        // The AI widget and AIHelper's enabled flag are set only for a project with a non-empty
        // domain id, while onDestroy clears the flag in every case.
        if (mItemBankExercisesProject != null && !StringUtils.isEmpty(mItemBankExercisesProject.getDomainId())) {
            initAI();
            AIHelper.setAIAssistantEnabled(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // aiFloatingWidget is null when the project had no domain id, which is why it is checked
        // here.
        if (aiFloatingWidget != null) {
            aiFloatingWidget.setDelayHide();
        }
    }

    @Override
    protected void onDestroy() {
        AIHelper.setAIAssistantEnabled(false);
        super.onDestroy();
    }

    @Override
    public void playVideo(String resNo, String token, CallBackListener<Map<String, String>> callBackListener) {
        // mExercisesModulePresenter exists only after initAssessmentData has run.
        mExercisesModulePresenter.getResource(resNo, token, callBackListener);
    }

    @Override
    public void getAIAnswer(String question, CallBackListener<String> callBackListener) {
        // The record id is sent as a string. Every outcome goes to callBackListener.success,
        // including errors and replies without an "answer" key, so callers always get text and
        // never a failure callback.
        mExercisesModulePresenter.createAIAnswer(mAnswerRecord.getId() + "", question).subscribe(new BaseSubscriber<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> stringStringMap) {
                if (stringStringMap.containsKey("answer")) {
                    callBackListener.success(stringStringMap.get("answer"));
                } else {
                    callBackListener.success("无法获取 AI 解析");
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                callBackListener.success("无法获取 AI 解析,请稍后再试");
            }
        });
    }

    @Override
    public void showSubmitSingleAnswerResult(AssessmentSingleAnswer answer, CallBackListener<AssessmentSingleResponse> callBackListener) {
    }

    @Override
    public void onQuestionFavorite(boolean isCollect, ItemQuestion itemQuestion, CallBackListener callBackListener) {
    }

    @Override
    public void showDoc(ItemDetail itemDetail, String title) {
        Intent intent = new Intent();
        // The document opens in ResourcePlayerActivity, using the resource number and token from
        // the item detail plus the given title.
        intent.setClass(this, ResourcePlayerActivity.class);
        intent.putExtra("resNo", itemDetail.getData().getResNo());
        intent.putExtra("token", itemDetail.getData().getToken());
        intent.putExtra("title", title);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void sendComposeQuestion(String sendMessage, String question) {
        // This needs aiFloatingWidget, which exists only when initAI ran for a project with a
        // domain id. The same config is stored on the widget and used to launch the assistant,
        // with an "analysis" pre-message that carries sendMessage and question.
        MetaData metaData = new MetaData(0, "", 0, "");
        AIAssistantConfig builder = new AIAssistantConfig.Builder()
                .preMessageType("analysis")
                .preSendMessage(sendMessage)
                .question(question)
                .metaData(metaData)
                .domainId(mItemBankExercisesProject.getDomainId())
                .isShowAccessible(false)
                .build();
        aiFloatingWidget.setAIAssistantConfig(builder);
        AIAssistantSDK.launch(builder);
    }

    private void initAI() {
        // The widget is added to the RelativeLayout that holds the toolbar include. It is pinned
        // to the bottom end with a 100 dp bottom margin, converted to pixels.
        RelativeLayout rlContent = ((RelativeLayout) findViewById(R.id.include_tb_assessment).getParent());
        aiFloatingWidget = new AIFloatingWidget(this, 2000);
        aiFloatingWidget.setIcon(R.drawable.ai_icon);
        RelativeLayout.LayoutParams aiWidgetLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        aiWidgetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        aiWidgetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        aiWidgetLayoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(100));
        aiFloatingWidget.setLayoutParams(aiWidgetLayoutParams);
        rlContent.addView(aiFloatingWidget);
        MetaData metaData = new MetaData(0, null, 0, null);
        aiFloatingWidget.setMessageNum(0);
        aiFloatingWidget.setShowPrompt(true);
        aiFloatingWidget.setDelayHidePrompt();
        aiFloatingWidget.setAvatarMoveable(false);
        aiFloatingWidget.setFloatType("question");
        aiFloatingWidget.setPrompt("战绩新鲜出炉！", "别独自琢磨，快找小知老师唠唠，一起解锁答题背后的奥秘～", "", false);
        aiFloatingWidget.setDelayHideAvatar(2000);
        aiFloatingWidget.setMetadata(metaData);
        aiFloatingWidget.setShowAccessible(false);
        aiFloatingWidget.setShowPromptWithAvatar(true);
        aiFloatingWidget.setDomainId(mItemBankExercisesProject.getDomainId());
        // After 2500 ms the opening prompt is replaced by one that has a button. The listener set
        // below makes that button ask the presenter for AI analysis of the current question.
        aiFloatingWidget.postDelayed(new Runnable() {
            @Override
            public void run() {
                aiFloatingWidget.setPrompt("遇到问题啦？", "小知老师来为你理清解题思路～", "立即解惑", true);
            }
        }, 2500);

        aiFloatingWidget.setAIFloatWidgetButtonListener(new AIFloatWidgetButtonListener() {
            @Override
            public void onButtonClick() {
                // The current question id goes through Integer.parseInt, so a non-numeric id
                // throws NumberFormatException here.
                mExercisesModulePresenter.getAIAnalysis(mAnswerRecord.getId(), Integer.parseInt(mCurrentItemQuestion.getId()));
            }
        });
        // Registering the widget as a lifecycle observer lets it receive this activity's lifecycle
        // events.
        getLifecycle().addObserver(aiFloatingWidget);
    }

    private void initArgumentExtras() {
        mRecordId = getIntent().getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
        mModuleId = getIntent().getIntExtra(EXTRA_MODULE_ID, 0);
        mItemBankExercisesProject = (ItemBankExercisesProject) LargeIntentDataHolder.get(EXTRA_EXERCISES_PROJECT);

        mExerciseCategories = (ExerciseCategories) LargeIntentDataHolder.get(EXTRA_CATEGORY);
        if (mExerciseCategories == null || mItemBankExercisesProject == null) {
            finish();
            return;
        }
        // The type comes from the categories object, because launchAnswerResult puts no type
        // extra.
        mTestType = mExerciseCategories.getTestType();
        // Only the category matching mTestType is filled. Other types leave both categories and
        // mTitle null.
        if (mTestType == TestType.ASSESSMENT_EXERCISE) {
            mAssessmentCategory = (AssessmentCategory) mExerciseCategories.getCategory(mTestType);
            mTitle = mAssessmentCategory.getAssessment().getName();
        }
        if (mTestType == TestType.CHAPTER_EXERCISE) {
            mChapterCategory = (ChapterCategory) mExerciseCategories.getCategory(mTestType);
            mTitle = mChapterCategory.getName();
        }
    }

    @Override
    public void initAssessmentData() {
        setToolbarTitle(mTitle);
        mExercisesModulePresenter = new ExercisesModulePresenter(this);
        // Data saved by ExercisesReportActivity under the AssessmentDataBean class name is used
        // directly. If nothing is stored, the report for mRecordId is fetched instead.
        AssessmentDataBean dataBean = (AssessmentDataBean) WeakDataHolder.getInstance().getData(AssessmentDataBean.class.getName());
        if (null != dataBean) {
            setStartAnswerData(dataBean);
        } else {
            mExercisesModulePresenter.getAnswerReport(mRecordId);
        }
    }

    @Override
    protected void submitAnswerReview() {
        // The self-review report is rebuilt on each submit. If any question is still unreviewed, a
        // toast is shown and nothing is sent.
        buildSelfReviewReport();
        if (!mSelfReviewReport.isAllQuestionsReviewed()) {
            showToast(getString(R.string.item_card_question_un_reviewed));
            return;
        }
        mExercisesModulePresenter.submitExercisesReviewReport(mItemBankExercisesProject.getId(), mSelfReviewReport);
    }

    @Override
    public void redirectAssessmentReportActivity(int examRecordId) {
        // The new report opens for the examRecordId from the submission, not for mRecordId, and
        // keeps the same project, type, categories and module id.
        ExercisesReportActivity.launch(getContext(), mItemBankExercisesProject, mTestType, mExerciseCategories, mModuleId, examRecordId);
        close();
    }

    @Override
    public void showLoadingStatusView() {

    }

    @Override
    public void showEmptyStatusView() {

    }

    @Override
    public void showErrorStatusView() {

    }

    @Override
    public void showSuccessStatusView() {

    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadingDialog("");
    }

}
