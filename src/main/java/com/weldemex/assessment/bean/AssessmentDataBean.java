/*
 * Wraps everything loaded for one assessment session: the assessment, a prior response, the answer
 * scene, record, report and favourites. These are joined when the assessment is read.
 * getAssessment hands the scene, report, response and a freshly built favourites map to the
 * assessment on every call, so callers get sections and questions that carry that state.
 */
package com.weldemex.assessment.bean;

import com.weldemex.itemcard.bean.AnswerSceneBean;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AssessmentDataBean implements Serializable {
    private AssessmentBean assessment;
    private AssessmentResponseBean assessment_response;
    private AnswerSceneBean answer_scene;
    private AnswerRecordBean answer_record;
    private AnswerReportBean answer_report;
    private int answerRecordId;
    /**
     * resultShow and reviewedCount have no setters here and are only read.
     */
    private boolean resultShow;
    private List<ItemQuestionFavorite> questionFavorite;
    private int reviewedCount;
    public AssessmentBean getAssessment() {
        // Runs on each call, so the global question indices and per-question state are applied
        // again every time. assessment must be set, or this throws NullPointerException.
        assessment.setAnswerReportAnAssessmentResponse(getAnswerScene(),getAnswerReport(),getAssessmentResponse(),getQuestionFavorite());
        return assessment;
    }

    public void setAssessment(AssessmentBean assessment) {
        this.assessment = assessment;
    }

    public AssessmentResponseBean getAssessmentResponse() {
        return assessment_response;
    }

    public void setAssessmentResponse(AssessmentResponseBean assessmentResponseBean) {
        this.assessment_response = assessmentResponseBean;
    }

    public AnswerSceneBean getAnswerScene() {
        return answer_scene;
    }

    public void setAnswerScene(AnswerSceneBean answerSceneBean) {
        this.answer_scene = answerSceneBean;
    }

    public AnswerRecordBean getAnswerRecord() {
        return answer_record;
    }

    public void setAnswerRecord(AnswerRecordBean answerRecord) {
        answer_record = answerRecord;
    }

    public AnswerReportBean getAnswerReport() {
        return answer_report;
    }

    public void setAnswerReport(AnswerReportBean answerReport) {
        answer_report = answerReport;
    }

    public void setAnswerRecordId(int answerRecordId) {
        this.answerRecordId = answerRecordId;
    }

    public int getAnswerRecordId() {
        return answerRecordId;
    }

    /**
     * Builds a new map on each call, keyed by question id in list order. A null list gives an
     * empty map, and a repeated question id keeps the last favourite.
     */
    public LinkedHashMap<String,ItemQuestionFavorite> getQuestionFavorite() {
        LinkedHashMap<String,ItemQuestionFavorite> mquestionFavorite = new LinkedHashMap<>();
        if (questionFavorite == null) return mquestionFavorite;
        for (ItemQuestionFavorite questionFavorite : questionFavorite) {
            mquestionFavorite.put(questionFavorite.getQuestionId(),questionFavorite);
        }
        return mquestionFavorite;
    }

    public void setQuestionFavorite(List<ItemQuestionFavorite> questionFavorite) {
        this.questionFavorite = questionFavorite;
    }

    public void hideItemFavoriteView() {
        // Works on the stored assessment directly without applying the report or scene again, and
        // reruns initItemQuestions after turning the favourite view off.
        for (AssessmentSectionBean sectionBean : assessment.getSections()) {
            sectionBean.setShowFavoriteView(false);
            sectionBean.initItemQuestions();
        }
    }

    public boolean isResultShow() {
        return resultShow;
    }
    public int getReviewedCount() {
        return reviewedCount;
    }
    private List<AssessmentSingleResponse> submittedQuestions;

    /**
     * Created lazily and then kept, so callers can add to the returned list and see the additions
     * on later calls.
     */
    public List<AssessmentSingleResponse> getSubmittedQuestions() {
        if (submittedQuestions == null) {
            submittedQuestions = new ArrayList<>();
        }
        return submittedQuestions;
    }
}
