/*
 * Carries the ids that place one question within an answer record: record, assessment, section,
 * item and question. It also holds the answer as a list of strings with its attachments, a status,
 * the exercise mode and an admission ticket. The snake_case field names are the keys of the
 * request body, and camelCase setters fill them.
 */
package com.weldemex.itemcard.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to one question, submitted (or sent for review) on its own; serialized as the request
 * body of the single-answer calls.
 */
public class AssessmentSingleAnswer implements Serializable {
    /**
     * The answer record id is the only id with both a getter and a setter. The assessment and
     * section ids can only be set.
     */
    private int answer_record_id;
    /**
     * Assessment and section ids are strings, while item and question ids are ints.
     */
    private String assessment_id;
    private String section_id;
    private int item_id;
    private int question_id;
    /**
     * setResponse stores the caller's list itself, so later changes to that list show up in this
     * answer.
     */
    private List<String> response;
    private List<Attachment> attachments;
    private String status;
    private int exercise_mode;
    private String admission_ticket;

    public int getAnswerRecordId() {
        return answer_record_id;
    }

    public void setAnswerRecordId(int answerRecordId) {
        this.answer_record_id = answerRecordId;
    }

    public void setAssessmentId(String assessmentId) {
        this.assessment_id = assessmentId;
    }

    public void setSectionId(String sectionId) {
        this.section_id = sectionId;
    }

    public int getItemId() {
        return item_id;
    }

    public void setItemId(int itemId) {
        this.item_id = itemId;
    }

    public int getQuestionId() {
        return question_id;
    }

    public void setQuestionId(int questionId) {
        this.question_id = questionId;
    }

    public List<String> getResponse() {
        return response;
    }

    public void setResponse(List<String> response) {
        this.response = response;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        // As with the response, the attachment list is kept by reference, not copied.
        this.attachments = attachments;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setExerciseMode(int exerciseMode) {
        this.exercise_mode = exerciseMode;
    }

    public void setAdmissionTicket(String admissionTicket) {
        this.admission_ticket = admissionTicket;
    }
}
