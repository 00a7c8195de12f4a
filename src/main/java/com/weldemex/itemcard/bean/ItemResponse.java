/*
 * Holds the answers given to one item and can index them by question id, the same way ItemReport
 * indexes the judged side.
 */
package com.weldemex.itemcard.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The answers given to the questions of one item.
 */
public class ItemResponse implements Serializable {
    private String item_id;
    private List<QuestionResponse> question_responses;

    public String getItemId() {
        return item_id;
    }

    public void setItemId(String itemId) {
        this.item_id = itemId;
    }

    public List<QuestionResponse> getQuestionResponses() {
        return question_responses;
    }

    public void setQuestionResponses(List<QuestionResponse> questionResponses) {
        this.question_responses = questionResponses;
    }

    /**
     * The answers by question id.
     */
    public Map<String, QuestionResponse> getQuestionResponsesMap() {
        Map<String, QuestionResponse> map = new HashMap<>();
        // A missing list gives an empty map.
        if (question_responses != null) {
            for (QuestionResponse response : question_responses) {
                // For duplicate question ids the later answer replaces the earlier one in the map,
                // while the list itself keeps both.
                map.put(response.getQuestionId(), response);
            }
        }
        // The map is new on each call, so changes to it don't reach question_responses, though its
        // entries are the same objects.
        return map;
    }
}
