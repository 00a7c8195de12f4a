package com.weldemex.assessment.ui.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.assessment.R;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.extensions.PagerSlidingTabStrip;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.assessment.ui.assessment.adapter.SectionPagerAdapter;
import com.weldemex.assessment.ui.base.BaseActivity;
import com.weldemex.assessment.ui.base.BasePresenter;
import com.weldemex.itemcard.bean.AnswerSceneBean;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionResponse;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.rxbus.Bridge;
import com.weldemex.itemcard.rxbus.HandleResult;
import com.weldemex.itemcard.rxbus.action.AIGeneratorAnswerAction;
import com.weldemex.itemcard.rxbus.action.OpenImageGalleryAction;
import com.weldemex.itemcard.rxbus.action.PlayResourceAction;
import com.weldemex.itemcard.rxbus.action.QuestionFavoriteAction;
import com.weldemex.itemcard.rxbus.action.ReviewSingleAnswerAction;
import com.weldemex.itemcard.rxbus.action.SubmitSingleAnswerAction;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * State and helpers shared by the answer, result and error-book screens: the loaded assessment and
 * its record, scene, report and responses; the section pager and its views; the timers; and the
 * item cards' events (submit, review, AI answer, favorite, video, image gallery), which arrive
 * through the item card Bridge and are handed to the hooks below.
 */
public abstract class BaseAssessmentActivity<T extends BasePresenter> extends BaseActivity<T> implements ReceiverEventListener {
    public static final int REQUEST_IMAGE_GALLERY = 0x3001;

    public TestType mTestType;
    public AssessmentDataBean mAssessmentData;
    public AssessmentBean mAssessment;
    public AnswerRecordBean mAnswerRecord;
    public AnswerSceneBean mAnswerScene;
    public AnswerReportBean mAnswerReport;
    public AssessmentResponseBean mLastAssessmentResponse;
    public AssessmentResponseBean mCurrentAssessmentResponse;
    public AssessmentSingleAnswer mCurrentSingleAnswer = new AssessmentSingleAnswer();
    public List<AssessmentSectionBean> mAssessmentSections;
    public ItemQuestion mCurrentItemQuestion;
    public String mCurrentSectionName;
    public int mCurrentTabIndex;
    public int mReviewCount;

    public SectionPagerAdapter mSectionPagerAdapter;
    public PagerSlidingTabStrip mAssessmentSectionTabs;
    public ViewPager mAssessmentItemCardPager;
    /** Colour resource of the section tabs. */
    public int currentColor = R.color.item_card_font_03c777;

    public View ivClose;
    public TextView tvTitle;
    public TextView tvAnswerCard;
    public View llBottomLayout;
    public View mBtnPostAssessment;
    public View mBtnPauseAssessment;
    public View mLlShowAnalysis;
    public CheckBox mCbShowAnalysis;
    public View mLLAssessmentClock;
    public TextView tvLimitTime;
    public ProgressBar mProgressBar;
    public View clOneQuestionProgress;
    public View llOneQuestionSubmitAll;
    public TextView tvCheckResult;
    public TextView tvOneQuestionAnswerTotal;
    public TextView tvOneQuestionAnswerCount;
    public TextView tvOneQuestionCard;
    public ProgressBar pbOneQuestion;

    public Timer mTimer;
    /** Milliseconds left of the time limit. */
    public long mLimitedTime;
    /** Seconds spent answering. */
    public int mUsedTime;
    public boolean isLimitedTimerRunning;
    public boolean isUsedTimeRunning;

    /** Takes the record the server returns after answers were submitted or saved. */
    public ReportAnswerSuccessListener mAnswerSuccessListener = answerRecord -> {
        if (answerRecord != null) {
            mAnswerRecord = answerRecord;
        }
    };

    /** Where the next uploaded image is reported (set by the image gallery event). */
    public CallBackListener<Map<String, String>> mPendingUploadListener;

    public UploadSuccessListener mUploadSuccessListener = imgHashMap -> {
        if (mPendingUploadListener != null) {
            mPendingUploadListener.success(imgHashMap);
        }
    };

    /**
     * The item card Bridge has one receiver: the screen in front takes it while resumed, so a
     * screen opened over another (or replacing it) gets the cards' events alone.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Bridge.getInstance().init(this, this)
                .addJsAction(SubmitSingleAnswerAction.ACTION, SubmitSingleAnswerAction.class)
                .addJsAction(ReviewSingleAnswerAction.ACTION, ReviewSingleAnswerAction.class)
                .addJsAction(AIGeneratorAnswerAction.ACTION, AIGeneratorAnswerAction.class)
                .addJsAction(OpenImageGalleryAction.ACTION, OpenImageGalleryAction.class)
                .addJsAction(PlayResourceAction.ACTION, PlayResourceAction.class)
                .addJsAction(QuestionFavoriteAction.ACTION, QuestionFavoriteAction.class);
    }

    @Override
    protected void onPause() {
        Bridge.getInstance().destroy();
        super.onPause();
    }

    // ---- item card events ----

    @Override
    public void submit(AssessmentSingleAnswer answer, CallBackListener listener) {
        showSubmitSingleAnswerResult(answer, listener);
    }

    @Override
    public void review(AssessmentSingleAnswer answer, CallBackListener listener) {
        showReviewSingleAnswer(answer, listener);
    }

    /**
     * The card sends the question id as the second value.
     */
    @Override
    public void onCreateAIAnswer(String recordId, String questionId, CallBackListener<String> listener) {
        getAIAnswer(questionId, listener);
    }

    @Override
    public void onFavoriteQuestion(HandleResult result) {
        Bundle arguments = result.getArguments();
        onQuestionFavorite(arguments.getBoolean("is_favorite"), (ItemQuestion) arguments.getSerializable("item_question"),
                result.getCallBackListener());
    }

    @Override
    public void onPlayVideo(String resNo, String fileName, CallBackListener listener) {
        playVideo(resNo, fileName, listener);
    }

    /**
     * Lets the user pick up to {@code size} pictures; each is uploaded and its upload result goes
     * to the listener.
     */
    @Override
    public void openImageGallery(int size, CallBackListener<Map<String, String>> listener) {
        mPendingUploadListener = listener;
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, Math.max(size, 1));
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        startActivityForResult(intent, REQUEST_IMAGE_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE_GALLERY || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            uploadImage(new File(path));
        }
    }

    // ---- hooks for the screens ----

    public void showSubmitSingleAnswerResult(AssessmentSingleAnswer singleAnswer, CallBackListener<AssessmentSingleResponse> callBackListener) {
    }

    public void showReviewSingleAnswer(AssessmentSingleAnswer singleAnswer, CallBackListener<AssessmentSingleResponse> callBackListener) {
    }

    public void getAIAnswer(String question, CallBackListener<String> callBackListener) {
    }

    public void onQuestionFavorite(boolean isFavorite, ItemQuestion question, CallBackListener listener) {
    }

    public void playVideo(String resNo, String fileName, CallBackListener<Map<String, String>> callBackListener) {
    }

    /**
     * Screens that take pictures as answers upload them here.
     */
    protected void uploadImage(File imageFile) {
    }

    protected void uploadImages(File... files) {
        for (File file : files) {
            uploadImage(file);
        }
    }

    // ---- sections and questions ----

    /**
     * Collects the current answers of every section into mCurrentAssessmentResponse, for the
     * current answer record.
     */
    protected void buildSectionResponses() {
        if (mAssessment == null) {
            return;
        }
        mCurrentAssessmentResponse = mAssessment.getAssessmentResponseBean();
        if (mAnswerRecord != null) {
            mCurrentAssessmentResponse.setAnswerRecordId(mAnswerRecord.getId());
            mCurrentAssessmentResponse.setAdmissionTicket(mAnswerRecord.getAdmissionTicket());
        }
        mCurrentAssessmentResponse.setUsedTime(mUsedTime);
    }

    /**
     * How many questions have no answer yet.
     */
    protected int getLeftNotQuestionSum() {
        int left = 0;
        for (ItemQuestion question : allQuestions()) {
            if (!isAnswered(question)) {
                left++;
            }
        }
        return left;
    }

    /**
     * In one-question mode: how many questions are not submitted yet, by the reviewed count the
     * server last reported.
     */
    protected int getOneQuestionModeLeft() {
        if (pbOneQuestion != null && pbOneQuestion.getMax() > 0) {
            return Math.max(pbOneQuestion.getMax() - pbOneQuestion.getProgress(), 0);
        }
        int total = mAssessment != null ? Integer.parseInt(mAssessment.getQuestionCount()) : 0;
        return Math.max(total - mReviewCount, 0);
    }

    /**
     * Makes mCurrentItemQuestion a question of the current section (its first one unless the
     * current question already belongs to it).
     */
    protected void initCurrentItemQuestion() {
        if (mAssessmentSections == null || mAssessmentSections.isEmpty()) {
            return;
        }
        if (mCurrentTabIndex >= mAssessmentSections.size()) {
            mCurrentTabIndex = 0;
        }
        List<ItemQuestion> questions = mAssessmentSections.get(mCurrentTabIndex).getItemQuestions();
        if (questions.isEmpty()) {
            return;
        }
        if (mCurrentItemQuestion == null || !questions.contains(mCurrentItemQuestion)) {
            mCurrentItemQuestion = questions.get(0);
        }
    }

    /**
     * Shows the given question: section, item card within it, question within the item.
     */
    protected void redirectToQuestionPage(int sectionIndex, int itemIndex, int questionIndex) {
        if (mAssessmentItemCardPager == null || mSectionPagerAdapter == null) {
            return;
        }
        mCurrentTabIndex = sectionIndex;
        if (mAssessmentItemCardPager.getCurrentItem() != sectionIndex) {
            mAssessmentItemCardPager.setCurrentItem(sectionIndex);
        }
        mSectionPagerAdapter.redirectToQuestionPage(sectionIndex, itemIndex, questionIndex);
    }

    /**
     * Goes to the first question without an answer. On the first load nothing moves when every
     * question is answered; otherwise the user is told so.
     */
    protected void switchFirstNoAnswerQuestion(boolean isFirstLoad) {
        if (mAssessmentSections == null) {
            return;
        }
        for (int s = 0; s < mAssessmentSections.size(); s++) {
            for (ItemQuestion question : mAssessmentSections.get(s).getItemQuestions()) {
                if (!isAnswered(question)) {
                    redirectToQuestionPage(s, question.getSectionItemIndex(), question.getItemQuestionActualIndex());
                    return;
                }
            }
        }
        if (!isFirstLoad) {
            showToast(R.string.assessment_all_questions_answered);
        }
    }

    protected void showItemQuestionAnalysis(int sectionIndex, ItemQuestion itemQuestion) {
        if (mSectionPagerAdapter != null) {
            mSectionPagerAdapter.showItemQuestionAnalysis(sectionIndex, itemQuestion);
        }
    }

    /**
     * Opens the section with this name (the one shown before the pager was rebuilt).
     */
    protected void setPageItemByFragmentName(String sectionName) {
        if (sectionName == null || mAssessmentSections == null || mAssessmentItemCardPager == null) {
            return;
        }
        for (int i = 0; i < mAssessmentSections.size(); i++) {
            if (sectionName.equals(mAssessmentSections.get(i).getName())) {
                mCurrentTabIndex = i;
                mAssessmentItemCardPager.setCurrentItem(i, false);
                return;
            }
        }
    }

    /**
     * Colours the section tabs' indicator with the given colour resource.
     */
    protected void changeColor(int colorRes) {
        currentColor = colorRes;
        if (mAssessmentSectionTabs != null) {
            mAssessmentSectionTabs.setIndicatorColorResource(colorRes);
        }
    }

    private List<ItemQuestion> allQuestions() {
        List<ItemQuestion> questions = new ArrayList<>();
        if (mAssessmentSections != null) {
            for (AssessmentSectionBean section : mAssessmentSections) {
                questions.addAll(section.getItemQuestions());
            }
        }
        return questions;
    }

    private static boolean isAnswered(ItemQuestion question) {
        QuestionResponse response = question.getItemQuestionResponse();
        return response != null && !response.isAnswerNotResponse();
    }
}
