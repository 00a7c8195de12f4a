package com.weldemex.itemcard.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * How one question of an answer record was judged: its status, the answer given, the score and
 * the teacher's comment.
 */
public class QuestionReport implements Serializable {
    private String question_id;
    private QuestionReportStatus status;
    private List<String> response;
    private String score;
    private String comment;

    public String getQuestionId() {
        return question_id;
    }

    public QuestionReportStatus getStatus() {
        return status;
    }

    public void setStatus(QuestionReportStatus status) {
        this.status = status;
    }

    public List<String> getResponse() {
        return response == null ? new ArrayList<>() : response;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }
}
