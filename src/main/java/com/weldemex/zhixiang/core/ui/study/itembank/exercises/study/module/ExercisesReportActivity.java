/*
 * Shows the answer report for one item-bank exercise, either an assessment exercise or a chapter
 * exercise, on top of the shared assessment report screen. launch puts the project and categories
 * in LargeIntentDataHolder and the small values in the intent. initArgumentExtras reads them back
 * before the parent's onCreate runs, and initAssessmentData asks the presenter for the report of
 * the record id. From the report the user can redo the exercise or go on to
 * ExercisesResultActivity, which receives the assessment data through WeakDataHolder under the
 * AssessmentDataBean class name.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.bean.SectionReportBean;
import com.weldemex.assessment.ui.assessment.AssessmentReportActivity;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.itemcard.bean.QuestionReport;
import com.weldemex.itemcard.bean.QuestionReportStatus;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.zhixiang.commonlib.utils.IntentUtilsEx;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseCategories;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.study.assessment.DataHolder.WeakDataHolder;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.assessmnet.AssessmentExercisesActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.chapter.ChapterExercisesActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.exercise.ExerciseIntroduceActivity;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.LargeIntentDataHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExercisesReportActivity extends AssessmentReportActivity implements ExercisesModuleContract.View {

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
    /**
     * Answer record whose report is loaded; it is 0 when the intent carries no record id.
     */
    private int mRecordId;

    /**
     * The project and categories go through LargeIntentDataHolder instead of the intent, under
     * EXTRA_EXERCISES_PROJECT and EXTRA_CATEGORY. ExercisesResultActivity uses the same key
     * strings, so whichever screen launches last decides what the next screen reads. Only the
     * type, record id and module id travel as extras.
     */
    public static void launch(Context context, ItemBankExercisesProject itemBankExercisesProject, TestType testType, ExerciseCategories exerciseCategories, int moduleId, int recordId) {
        Intent intent = new Intent(context, ExercisesReportActivity.class);
        intent.putExtra(EXTRA_TYPE, testType);
        LargeIntentDataHolder.put(EXTRA_EXERCISES_PROJECT, itemBankExercisesProject);
        LargeIntentDataHolder.put(EXTRA_CATEGORY, exerciseCategories);
        intent.putExtra(EXTRA_ANSWER_RECORD_ID, recordId);
        intent.putExtra(EXTRA_MODULE_ID, moduleId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that mTitle, mRecordId and the categories are
        // already set if the parent's onCreate calls back into overridden methods such as
        // initAssessmentData.
        initArgumentExtras();
        super.onCreate(savedInstanceState);
    }

    private void initArgumentExtras() {
        mRecordId = getIntent().getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
        mModuleId = getIntent().getIntExtra(EXTRA_MODULE_ID, 0);
        // The test type is the only extra passed as a Serializable, and it decides which category
        // below is filled.
        mTestType = (TestType) IntentUtilsEx.getSerializableExtra(getIntent(), EXTRA_TYPE);
        mItemBankExercisesProject = (ItemBankExercisesProject) LargeIntentDataHolder.get(EXTRA_EXERCISES_PROJECT);

        mExerciseCategories = (ExerciseCategories) LargeIntentDataHolder.get(EXTRA_CATEGORY);
        // Without the project or the categories the screen finishes. The return skips the type
        // checks, so both categories and mTitle stay unset.
        if (mExerciseCategories == null || mItemBankExercisesProject == null) {
            finish();
            return;
        }
        // Only the category matching mTestType is set. For any other type both categories stay
        // null and mTitle stays null.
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
        // The presenter is created here and at once requests the report for mRecordId, which is 0
        // if no id was passed.
        mExercisesModulePresenter = new ExercisesModulePresenter(this);
        mExercisesModulePresenter.getAnswerReport(mRecordId);
        setToolbarTitle(mTitle);
        // A closed project hides the redo corner button.
        if (mItemBankExercisesProject != null && mItemBankExercisesProject.isClosed()) {
            btnCornerRedo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStartAnswerData(AssessmentDataBean assessmentDataBean) {//重复答题更新公共类AnswerRecordBean，覆盖掉原习题的AnswerRecordBean
        // The parent handles the data first. The latest record is then copied into the category
        // that matches mTestType, and that same category object is later passed by
        // launchRedoAssessment and on to ExercisesResultActivity.
        super.setStartAnswerData(assessmentDataBean);
        AnswerRecordBean latestAnswerRecord = assessmentDataBean.getAnswerRecord();
        if (mTestType == TestType.ASSESSMENT_EXERCISE) {
            mAssessmentCategory.setLatestAnswerRecord(latestAnswerRecord);
        }
        if (mTestType == TestType.CHAPTER_EXERCISE) {
            mChapterCategory.setLatestAnswerRecord(latestAnswerRecord);
        }
    }

    @Override
    public void launchStartAnswer(AssessmentDataBean assessmentDataBean) {

    }

    @Override
    public void launchShowAssessmentResult(final AssessmentDataBean assessmentDataBean) {
        // Marks the assessment so that results are shown, then hands it to ExercisesResultActivity
        // through WeakDataHolder. That screen checks this key before it falls back to fetching the
        // report by mRecordId.
        assessmentDataBean.getAssessment().setShowResult(true);
        WeakDataHolder.getInstance().saveData(AssessmentDataBean.class.getName(), assessmentDataBean);
        ExercisesResultActivity.launchAnswerResult(getContext(), mItemBankExercisesProject, mExerciseCategories, mModuleId, mRecordId);
        finish();
    }

    @Override
    public void launchRedoAssessment() {
        // Redo reopens the exercise screen of the matching type and hands over the category that
        // setStartAnswerData updated.
        if (mTestType == TestType.ASSESSMENT_EXERCISE) {
            AssessmentExercisesActivity.launch(getContext(), mItemBankExercisesProject, mAssessmentCategory);
        }
        if (mTestType == TestType.CHAPTER_EXERCISE) {
            // For chapter exercises the introduction screen is used when
            // CompatibleUtils.isSupportVersion returns true for Build.VERSION_CODES.S_V2.
            // Otherwise ChapterExercisesActivity opens directly.
            if (CompatibleUtils.isSupportVersion(Build.VERSION_CODES.S_V2)) {
                ExerciseIntroduceActivity.launch(mItemBankExercisesProject, mModuleId, mChapterCategory);
            } else {
                ChapterExercisesActivity.launch(getContext(), mItemBankExercisesProject, mModuleId, mChapterCategory);
            }
        }
        // The report closes after either launch. When mTestType matches neither type, it closes
        // without opening anything.
        close();
    }

    @Override
    public void showAssessmentAnalysisBtn(boolean isShow) {

    }

    @Override
    public View customReportResultLayout(AnswerRecordStatus status, AnswerReportBean answerReportBean) {
        // Because the view is inflated with a null root, the layout attributes on the root of
        // custom_report_result are not applied until a parent adds the view.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.custom_report_result, null);
        ImageView ivReviewStatus = (ImageView) inflate.findViewById(R.id.iv_review_status);
        TextView tvReviewStatus = (TextView) inflate.findViewById(R.id.tv_review_status);
        TextView tvAssessmentResult = (TextView) inflate.findViewById(R.id.tv_assessment_result);
        TextView tvTeacherComment = (TextView) inflate.findViewById(R.id.tv_teacher_comment);
        // All three text views start hidden. Only the reviewing status shows the review status
        // text and calls setExercisesView.
        tvTeacherComment.setVisibility(View.GONE);
        tvAssessmentResult.setVisibility(View.GONE);
        tvReviewStatus.setVisibility(View.GONE);
        if (status.equals(AnswerRecordStatus.reviewing)) {
            tvReviewStatus.setVisibility(View.VISIBLE);
            setExercisesView();
        }
        // A finished record gets an empty LinearLayout, so no custom block appears. Every other
        // status, including reviewing, gets the inflated view.
        return AnswerRecordStatus.finished == status ? new LinearLayout(getContext()) : inflate;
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

    @Override
    public void redirectExerciseReview() {
        // The copy keeps only the questions that are still under review and is flagged for showing
        // results and for self-review. It is then passed to ExercisesResultActivity the same way
        // as in launchShowAssessmentResult.
        AssessmentDataBean assessmentDataBean = getReviewAssessment();
        assessmentDataBean.getAssessment().setShowResult(true);
        assessmentDataBean.getAssessment().setSelfReviewResult(true);
        WeakDataHolder.getInstance().saveData(AssessmentDataBean.class.getName(), assessmentDataBean);
        ExercisesResultActivity.launchAnswerResult(getContext(), mItemBankExercisesProject, mExerciseCategories, mModuleId, mRecordId);
        finish();
    }

    /**
     * Builds a copy of the assessment data that keeps only questions whose report status is
     * reviewing. The Gson round trip creates new objects, so the setters below change only the
     * copy. Deleted items, null questions and questions without a report are skipped. An item is
     * kept only if at least one of its questions is kept, and a section only if at least one of
     * its items is kept. Example: a section with item A (q1 reviewing, q2 not), deleted item B and
     * item C (nothing reviewing) keeps only A with q1.
     */
    public AssessmentDataBean getReviewAssessment() {
        String json = new Gson().toJson(getAssessmentData());
        AssessmentDataBean assessmentDataBean = new Gson().fromJson(json, new TypeToken<AssessmentDataBean>() {
        }.getType());
        AssessmentBean assessmentBean = assessmentDataBean.getAssessment();
        AnswerReportBean answerReportBean = assessmentDataBean.getAnswerReport();
        List<AssessmentSectionBean> sectionReviewList = new ArrayList<>();
        List<SectionReportBean> sectionReportReviewList = new ArrayList<>();
        for (AssessmentSectionBean assessmentSectionBean : assessmentBean.getSections()) {
            List<Item> itemReviewList = new ArrayList<>();
            List<ItemReport> itemReportReviewList = new ArrayList<>();
            for (Item item : assessmentSectionBean.getItems()) {
                if (item.getIsDelete()) {
                    continue;
                }
                List<ItemQuestion> questionReviewList = new ArrayList<>();
                List<QuestionReport> questionReportReviewList = new ArrayList<>();
                for (ItemQuestion question : item.getQuestions()) {
                    if (question == null) {
                        continue;
                    }
                    QuestionReport itemQuestionReport = question.getItemQuestionReport();
                    if (itemQuestionReport == null) {
                        continue;
                    }
                    if (itemQuestionReport.getStatus().equals(QuestionReportStatus.reviewing)) {
                        questionReviewList.add(question);
                        questionReportReviewList.add(itemQuestionReport);
                    }
                }
                if (questionReviewList.size() != 0) {
                    item.setQuestions(questionReviewList);
                    itemReviewList.add(item);
                    // A kept item must carry an item report. Its question reports are replaced by
                    // the reviewing ones, in the same order as the kept questions.
                    item.getItemReport().setQuestionReports(questionReportReviewList);
                    itemReportReviewList.add(item.getItemReport());
                }
            }
            if (itemReviewList.size() != 0) {
                assessmentSectionBean.setItems(itemReviewList);
                sectionReviewList.add(assessmentSectionBean);
                // The section report is pruned in step with the items, so it must be present for
                // every section that keeps an item.
                assessmentSectionBean.getSectionReport().setItemReports(itemReportReviewList);
                sectionReportReviewList.add(assessmentSectionBean.getSectionReport());
            }
        }
        // When nothing is under review, the copy ends with empty section and section-report lists
        // rather than null.
        assessmentBean.setSections(sectionReviewList);
        assessmentDataBean.setAssessment(assessmentBean);
        answerReportBean.setSectionReports(sectionReportReviewList);
        assessmentDataBean.setAnswerReport(answerReportBean);
        return assessmentDataBean;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Each pause posts a sticky MessageEvent with code 49. Because it is sticky, EventBus
        // keeps the latest such event for subscribers that register later.
        EventBus.getDefault().postSticky(new MessageEvent<>(49));
    }
}
