/*
 * Holds the server's judgement of one submitted answer. Each field with a SerializedName accepts
 * both the snake_case and the camelCase key from the server. The list getters return an empty list
 * instead of null.
 */
package com.weldemex.itemcard.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's judgement of a single submitted answer: the status (a QuestionReportStatus name),
 * the right answer, the given one, the analysis, and how many questions of the record are reviewed.
 */
public class AssessmentSingleResponse implements Serializable {
    /**
     * Gson writes the value name and reads either that name or the alternate.
     */
    @SerializedName(value = "question_id", alternate = {"questionId"})
    private int question_id;
    private String status;
    private List<String> answer;
    private List<String> response;
    @SerializedName(value = "question_analysis", alternate = {"questionAnalysis"})
    private String question_analysis;
    /**
     * Kept as a raw int, and no getter turns it into a boolean.
     */
    @SerializedName(value = "manual_marking", alternate = {"manualMarking"})
    private int manual_marking;
    /**
     * The reviewed and total counts cover the whole answer record, so 3 and 10 mean three of ten
     * questions are reviewed.
     */
    @SerializedName(value = "reviewed_count", alternate = {"reviewedCount"})
    private long reviewed_count;
    @SerializedName(value = "total_count", alternate = {"totalCount"})
    private long total_count;

    public int getQuestionId() {
        return question_id;
    }

    public void setQuestionId(int questionId) {
        this.question_id = questionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getAnswer() {
        // A missing answer gives a new empty list on each call, so adding to it doesn't change
        // this object.
        return answer == null ? new ArrayList<>() : answer;
    }

    public List<String> getResponse() {
        // The same holds for the response: a new empty list when absent, otherwise the stored list
        // itself.
        return response == null ? new ArrayList<>() : response;
    }

    public String getQuestionAnalysis() {
        return question_analysis;
    }

    public int getManualMarking() {
        return manual_marking;
    }

    public long getReviewedCount() {
        return reviewed_count;
    }

    public void setReviewedCount(long reviewedCount) {
        this.reviewed_count = reviewedCount;
    }

    public long getTotalCount() {
        return total_count;
    }

    public void setTotalCount(long totalCount) {
        this.total_count = totalCount;
    }
}
