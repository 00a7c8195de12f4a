/*
 * Carries a user's answers for one assessment, grouped as sections of item responses, which in
 * turn hold question responses. It also stores the record id, used time, course and exercise ids
 * and admission ticket. Two helpers flatten that tree into ordered maps, one keyed by section id
 * and one by question id.
 */
package com.weldemex.assessment.bean;

import com.weldemex.itemcard.bean.ItemResponse;
import com.weldemex.itemcard.bean.QuestionResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssessmentResponseBean implements Serializable {
    private String assessment_id;
    private String answer_record_id;
    private String used_time;
    private List<SectionResponseBean> section_responses;
    private String courseId;
    private String exerciseId;
    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    @SerializedName("admission_ticket")
    private String admissionTicket;
    public String getAssessmentId() {
        return assessment_id;
    }

    public void setAssessmentId(String assessment_id) {
        this.assessment_id = assessment_id;
    }

    public String getAnswerRecordId() {
        return answer_record_id;
    }

    /**
     * Stored as decimal text, so 42 becomes "42"; setUsedTime converts its value the same way.
     */
    public void setAnswerRecordId(int answerRecordId) {
        this.answer_record_id = String.valueOf(answerRecordId);
    }

    public String getUsedTime() {
        return used_time;
    }

    public void setUsedTime(int usedTime) {
        this.used_time = String.valueOf(usedTime);
    }

    public List<SectionResponseBean> getSectionResponses() {
        // A null list yields a new empty list that is not stored, so adding to it does not change
        // this bean.
        return section_responses == null ? new ArrayList<>() : section_responses;
    }

    public void setSectionResponses(List<SectionResponseBean> section_responses) {
        this.section_responses = section_responses;
    }

    /**
     * Sections without an id are skipped, since Gson's LinkedTreeMap rejects null keys. The map
     * iterates in insertion order, and a repeated section id keeps the last section.
     */
    public LinkedTreeMap<String, SectionResponseBean> getSectionResponsesMap() {
        LinkedTreeMap<String, SectionResponseBean> treeMap = new LinkedTreeMap<>();
        if (section_responses != null)
            for (SectionResponseBean sectionResponseBean : section_responses)
                if (sectionResponseBean.getSectionId() != null)
                    treeMap.put(sectionResponseBean.getSectionId(), sectionResponseBean);
        return treeMap;
    }

    /**
     * Flattens all sections into one map from question id to response, with later duplicates
     * replacing earlier ones.
     */
    public LinkedTreeMap<String, QuestionResponse> getItemQuestionResponse() {
        LinkedTreeMap<String, QuestionResponse> questionResponses = new LinkedTreeMap<>();
        for (SectionResponseBean sectionResponseBean : getSectionResponses()) {
            for (ItemResponse itemResponse : sectionResponseBean.getItemResponses()) {
                // The check sits inside the item loop, so a section with no id adds nothing,
                // whatever its items hold.
                if(sectionResponseBean.getSectionId() ==null) continue;//处理题目不存在的异常情况
                for (QuestionResponse questionResponse : itemResponse.getQuestionResponses()) {
                    // Null responses, responses without a question id and those for which
                    // isAnswerNotResponse is true are left out.
                    if (questionResponse!=null && questionResponse.getQuestionId() != null && !questionResponse.isAnswerNotResponse()) {
                        questionResponses.put(questionResponse.getQuestionId(), questionResponse);
                    }
                }
            }
        }
        return questionResponses;
    }

    public String getAdmissionTicket() {
        return admissionTicket;
    }

    public void setAdmissionTicket(String admissionTicket) {
        this.admissionTicket = admissionTicket;
    }
}
