/*
 * Resumes or reviews an item bank exercise that the page picked from history. handleAction stores
 * the activity and then lets initData copy the task's module id, answer record, exercise and
 * category into fields. It then branches on the message type: assessment tasks go to
 * clickAssessmentExerciseItem and chapter tasks to clickChapterExerciseItem. Each click method
 * opens the exercise page when there is no latest answer record, or when the record is paused or
 * doing, and opens the report page when it is reviewing or finished. The click methods read only
 * the fields, so initData must run before either of them.
 */
package com.weldemex.zhixiang.core.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;
import com.blankj.utilcode.util.StringUtils;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsItemBankExerciseTask;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsMessage;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseCategories;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.ExercisesReportActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.assessmnet.AssessmentExercisesActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.chapter.ChapterExercisesActivity;
import com.weldemex.zhixiang.core.util.webview.html5.JsAction;

public class JsLinkItemBankExerciseTaskAction extends JsAction<JsMessage<JsItemBankExerciseTask>> {

    public static final String ACTION = "kuozhi_itembank_task";
    /**
     * The message type is compared with these two values; any other type does nothing after
     * initData.
     */
    public static final String TYPE_ITEM_BANK_CHAPTER_EXERCISES = "item_bank_chapter_exercise";
    public static final String TYPE_ITEM_BANK_ASSESSMENT_EXERCISES = "item_bank_assessment_exercise";

    /**
     * The host activity of the current action, used by both click methods as the launch context.
     */
    private AppCompatActivity mContext;
    private int mModuleId;

    /**
     * The task's answer record, set as the latest record on whichever category initData builds.
     */
    private AnswerRecordBean mAnswerRecordBean;
    private ItemBankExercisesProject mExercisesProject;
    /**
     * The two category fields are assigned only when the task carries that category and are never
     * reset here.
     */
    private ChapterCategory mChapterCategory;
    private AssessmentCategory mAssessmentCategory;

    @Override
    protected void handleAction(AppCompatActivity activity, JsMessage<JsItemBankExerciseTask> data) {
        mContext = activity;
        initData(data.getData().task);
        // The two checks are independent, but one type cannot equal both constants, so at most one
        // branch runs.
        if (TYPE_ITEM_BANK_ASSESSMENT_EXERCISES.equals(data.getData().type)) {
            clickAssessmentExerciseItem();
        }

        if (TYPE_ITEM_BANK_CHAPTER_EXERCISES.equals(data.getData().type)) {
            clickChapterExerciseItem();
        }
    }

    private void initData(JsItemBankExerciseTask.HistoryTask printData) {
        // The task must carry a module, because its id is read without a null check.
        mModuleId = printData.module.getId();
        mAnswerRecordBean = printData.answerRecord;
        mExercisesProject = printData.exercise;
        if (printData.itemCategory != null) {
            mChapterCategory = printData.itemCategory;
            // The record is set on the category object received from the page, and the chapter
            // click method reads its status from there.
            mChapterCategory.setLatestAnswerRecord(mAnswerRecordBean);
        }

        if (printData.assessment != null) {
            // The assessment category is built from the task's parts, with ids stored as strings;
            // for example, module 3 and exercise 12 become "3" and "12".
            mAssessmentCategory = new AssessmentCategory();
            mAssessmentCategory.setId(printData.assessment.getId());
            mAssessmentCategory.setModuleId(String.valueOf(mModuleId));
            mAssessmentCategory.setExerciseId(String.valueOf(mExercisesProject.getId()));
            mAssessmentCategory.setAssessment(printData.assessment);
            mAssessmentCategory.setLatestAnswerRecord(mAnswerRecordBean);
        }
    }

    /**
     * 开始做章节练习
     */
    private void clickChapterExerciseItem() {
        // No answer record means no attempt yet, so the chapter exercise starts fresh.
        if (this.mChapterCategory.getLatestAnswerRecord() != null) {
            // Paused or doing resumes the exercise, reviewing or finished opens the report, and
            // any other status launches nothing.
            if (this.mChapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.paused || this.mChapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.doing) {
                ChapterExercisesActivity.launch(this.mContext, this.mExercisesProject, this.mModuleId, this.mChapterCategory);
            }

            if (this.mChapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.reviewing || this.mChapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.finished) {
                ExerciseCategories exerciseCategories = new ExerciseCategories();

                exerciseCategories.setTestType(TestType.CHAPTER_EXERCISE);
                // The category is registered under the chapter test type, the same key passed to
                // the report page.
                exerciseCategories.setCategory(TestType.CHAPTER_EXERCISE, this.mChapterCategory);

                // The record id text is parsed as an int, so "42" opens report record 42.
                ExercisesReportActivity.launch(this.mContext, this.mExercisesProject, TestType.CHAPTER_EXERCISE, exerciseCategories, this.mModuleId, Integer.parseInt(this.mChapterCategory.getLatestAnswerRecord().getAnswerRecordId()));
            }
        } else {
            ChapterExercisesActivity.launch(this.mContext, this.mExercisesProject, this.mModuleId, this.mChapterCategory);
        }
    }

    /**
     * 开始做测验
     */
    private void clickAssessmentExerciseItem() {
        // No answer record means the assessment starts fresh.
        if (this.mAssessmentCategory.getLatestAnswerRecord() != null) {

            if (this.mAssessmentCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.paused || this.mAssessmentCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.doing) {
                AssessmentExercisesActivity.launch(this.mContext, this.mExercisesProject, this.mAssessmentCategory);
            }

            if (this.mAssessmentCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.reviewing || this.mAssessmentCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.finished) {
                ExerciseCategories exerciseCategories = new ExerciseCategories();

                exerciseCategories.setTestType(TestType.ASSESSMENT_EXERCISE);
                exerciseCategories.setCategory(TestType.ASSESSMENT_EXERCISE, this.mAssessmentCategory);

                // An empty record id gives report id 0; otherwise the text is parsed, so "42"
                // gives 42.
                ExercisesReportActivity.launch(this.mContext, this.mExercisesProject, TestType.ASSESSMENT_EXERCISE, exerciseCategories, this.mModuleId, StringUtils.isEmpty(this.mAssessmentCategory.getLatestAnswerRecord().getAnswerRecordId()) ? 0 : Integer.parseInt(this.mAssessmentCategory.getLatestAnswerRecord().getAnswerRecordId()));
            }
        } else {
            AssessmentExercisesActivity.launch(this.mContext, this.mExercisesProject, this.mAssessmentCategory);
        }
    }
}
