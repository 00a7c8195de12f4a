package com.weldemex.zhixiang.core.bean.app.webview.html5;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;

import java.io.Serializable;

/**
 * Parameters of the page's "continue an item bank exercise" call: the kind of exercise
 * (item_bank_chapter_exercise or item_bank_assessment_exercise) and the exercise to continue.
 */
public class JsItemBankExerciseTask implements Serializable {

    public String type;

    public HistoryTask task;

    /**
     * One exercise from the answer history.
     */
    public static class HistoryTask implements Serializable {

        public ExerciseModule module;

        public AnswerRecordBean answerRecord;

        public ItemBankExercisesProject exercise;

        /**
         * The chapter, for a chapter exercise.
         */
        public ChapterCategory itemCategory;

        public AssessmentBean assessment;
    }
}
