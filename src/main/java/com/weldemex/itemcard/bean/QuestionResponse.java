/*
 * Holds a user's answers to one question as a list of strings, one per response point.
 */
package com.weldemex.itemcard.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionResponse implements Serializable {

    private String question_id;
    private List<String> response;

    public String getQuestionId() {
        return question_id;
    }

    public void setQuestionId(String question_id) {
        this.question_id = question_id;
    }

    public List<String> getResponse() {
        // Never returns null; a missing list reads as a new empty list, which is not stored.
        return response == null ? new ArrayList<>() : response;
    }

    public void setResponse(List<String> response) {
        this.response = response;
    }

    /**
     * True when there are no entries or every entry is empty: ["", ""] counts as unanswered, while
     * ["", "A"] counts as answered.
     */
    public boolean isAnswerNotResponse() {
        if (getResponse() == null || getResponse().isEmpty()) {
            return true;
        }

        for (String s : getResponse()) {
            if (!s.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
