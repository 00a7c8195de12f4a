package com.weldemex.itemcard.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An answer kept on the device before it is submitted, with the time it was saved.
 */
public class SavedAnswerEntity implements Serializable {
    private String questionId;
    private List<String> answers;
    private long ts;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
