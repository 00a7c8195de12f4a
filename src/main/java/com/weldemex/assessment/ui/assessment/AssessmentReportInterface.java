/*
 * Hooks a concrete report screen supplies. These cover loading data and handing it back through
 * setStartAnswerData, and deciding analysis-button visibility. They also cover launching the
 * analysis, redo and exercise-review screens, plus an optional custom result view.
 */
package com.weldemex.assessment.ui.assessment;

import android.view.View;

import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentDataBean;

interface AssessmentReportInterface {

    void initAssessmentData();

    void setStartAnswerData(AssessmentDataBean startAnswerData);

    /**
     * 查看考试结果解析
     */
    void launchShowAssessmentResult(AssessmentDataBean mAssessmentData);

    /**
     * 显示考试解析
     */
    void showAssessmentAnalysisBtn(boolean isShow);

    /**
     * 重做考试
     */
    void launchRedoAssessment();

    /**
     * 跳转到练习复盘的界面
     */
    void redirectExerciseReview();

    /**
     * 自定义考试结果布局
     */
    View customReportResultLayout(AnswerRecordStatus answerRecordStatus, AnswerReportBean answerReportBean);


}
