package com.weldemex.itemcard.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A self review of an answer record: the judgement the user gave each subjective question.
 */
public class SubmitReviewReport implements Serializable {
    private List<QuestionReport> question_reports = new ArrayList<>();

    public void setQuestionReports(List<QuestionReport> questionReports) {
        this.question_reports = questionReports;
    }

    /**
     * True once every question has been judged (none still reviewing).
     */
    public boolean isAllQuestionsReviewed() {
        for (QuestionReport report : question_reports) {
            if (report.getStatus() == null || report.getStatus() == QuestionReportStatus.reviewing) {
                return false;
            }
        }
        return true;
    }
}
