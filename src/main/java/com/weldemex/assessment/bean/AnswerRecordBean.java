/*
 * Holds one answer record as Gson fills it from JSON. Each value is keyed by its field name, or by
 * the SerializedName value for the four annotated fields. Most values are stored as strings, and
 * five getters turn their string into an int when read. The exam settings arrive already typed and
 * can only be read.
 */
package com.weldemex.assessment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnswerRecordBean implements Serializable {
    private String id;
    private String user_id;
    private String begin_time;
    private String end_time;
    /**
     * status is read and written as the AnswerRecordStatus type, unlike the neighbouring fields,
     * which are plain strings.
     */
    private AnswerRecordStatus status;
    private String used_time;
    private String review_time;
    private String review_user_id;
    private String answer_scene_id;
    private String assessment_id;
    private String answer_report_id;
    private String rightRate;
    /**
     * answerRecordId is kept apart from id and returned as the raw string, unlike getId, which
     * parses its value.
     */
    private String answerRecordId;
    private String questionNum;
    private String doneQuestionNum;
    /**
     * The JSON key admission_ticket maps to this camel-case field. The three typed fields below
     * use the same pattern and have no setters, so they only get values when Gson fills the
     * object.
     */
    @SerializedName("admission_ticket")
    private String admissionTicket;
    @SerializedName("exam_mode")
    private int examMode;
    @SerializedName("exercise_mode")
    private int exerciseMode;
    @SerializedName("limited_time")
    private long limitedTime;
    /**
     * Parses the stored string on each call: null gives 0, "57" gives 57, and an empty or
     * non-numeric string makes Integer.parseInt throw NumberFormatException. The int getters for
     * used time, report id and both question counts follow the same rule.
     */
    public int getId() {
        return id != null ? Integer.parseInt(id) : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public String getBeginTime() {
        return begin_time;
    }

    public void setBeginTime(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEndTime() {
        return end_time;
    }

    public void setEndTime(String end_time) {
        this.end_time = end_time;
    }

    public AnswerRecordStatus getStatus() {
        return status;
    }

    public void setStatus(AnswerRecordStatus status) {
        this.status = status;
    }

    public int getUsedTime() {
        return used_time != null ? Integer.parseInt(used_time) : 0;
    }

    public void setUsedTime(String used_time) {
        this.used_time = used_time;
    }

    public String getReviewTime() {
        return review_time;
    }

    public void setReviewTime(String review_time) {
        this.review_time = review_time;
    }

    public String getReviewUserId() {
        return review_user_id;
    }

    public void setReviewUserId(String review_user_id) {
        this.review_user_id = review_user_id;
    }

    public String getAnswerSceneId() {
        return answer_scene_id;
    }

    public void setAnswerSceneId(String answer_scene_id) {
        this.answer_scene_id = answer_scene_id;
    }

    public String getAssessmentId() {
        return assessment_id;
    }

    public void setAssessmentId(String assessment_id) {
        this.assessment_id = assessment_id;
    }

    public int getAnswerReportId() {
        return answer_report_id!=null ? Integer.parseInt(answer_report_id) : 0;
    }

    public void setAnswerReportId(String answer_report_id) {
        this.answer_report_id = answer_report_id;
    }


    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public String getAnswerRecordId() {
        return answerRecordId;
    }

    public void setAnswerRecordId(String answerRecordId) {
        this.answerRecordId = answerRecordId;
    }

    /**
     * Reads and writes the questionNum field despite the different method name, so the JSON key
     * questionNum is what this returns.
     */
    public int getQuestionCount() {
        return questionNum != null ? Integer.parseInt(questionNum) : 0;
    }

    public void setQuestionCount(String questionNum) {
        this.questionNum = questionNum;
    }
    public int getDoneQuestionNum() {
        return doneQuestionNum != null ? Integer.parseInt(doneQuestionNum) : 0;
    }

    public void setDoneQuestionNum(String doneQuestionNum) {
        this.doneQuestionNum = doneQuestionNum;
    }

    public String getAdmissionTicket() {
        return admissionTicket;
    }

    public void setAdmissionTicket(String admissionTicket) {
        this.admissionTicket = admissionTicket;
    }

    public int getExamMode() {
        return examMode;
    }

    /**
     * limitedTime is returned as the raw long taken from JSON, with no unit conversion.
     */
    public long getLimitedTime() {
        return limitedTime;
    }

    public int getExerciseMode() {
        return exerciseMode;
    }
}
