/*
 * Callbacks that TestAssessmentReportActivity relies on. It implements setStartAnswerData itself
 * and leaves loading, analysis-button visibility, an optional result view, redo rendering and
 * navigation to its subclasses.
 */
package com.weldemex.assessment.ui.assessment;

import android.view.View;

import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AssessmentDataBean;

interface TestAssessmentReportInterface {
    void initAssessmentData();

    void showAssessmentAnalysisBtn(boolean isResultShow);

    void launchShowAssessmentResult(AssessmentDataBean assessmentData);

    void launchRedoAssessment();

    void setStartAnswerData(AssessmentDataBean assessmentDataBean);

    void renderRedoButton();

    View customReportResultLayout(AnswerRecordStatus answerRecordStatus, AssessmentDataBean mAssessmentData);

    void redirectExerciseReview();
}
