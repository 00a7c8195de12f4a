/*
 * Describes a saved favorite that points at a question, with its target, its item, an optional
 * embedded question and an optional assessment summary. The assessment is kept as an untyped
 * Object and converted to SimpleAssessment on each read. The creation time is stored as a string
 * of seconds and read as milliseconds. ItemQuestion.getQuestionFavorite fills in the question id
 * when no question is embedded, and getQuestionId relies on that.
 */
package com.weldemex.itemcard.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemQuestionFavorite implements Serializable {

    private String id;
    private String target_type;
    private String target_id;
    private String item_id;
    private ItemQuestion question;
    /**
     * The field is untyped so deserialization accepts either an object or an array here;
     * getAssessment sorts out which one arrived.
     */
    private Object assessment;
    private String question_id;
    private String created_time;


    public String getQuestionFavoriteId() {
        return id;
    }

    public void setQuestionFavoriteId(String id) {
        this.id = id;
    }

    public String getTargetType() {
        return target_type;
    }

    public void setTargetType(String target_type) {
        this.target_type = target_type;
    }

    public String getTargetId() {
        return target_id;
    }

    public void setTargetId(String target_id) {
        this.target_id = target_id;
    }

    public String getItemId() {
        return item_id;
    }

    public void setItemId(String item_id) {
        this.item_id = item_id;
    }

    public ItemQuestion getQuestion() {
        return question;
    }

    public void setQuestion(ItemQuestion question) {
        this.question = question;
    }

    public SimpleAssessment getAssessment() {
        // An array value means there is no assessment, so null is returned; Gson turns a JSON
        // array in an Object field into an ArrayList.
        if (this.assessment == null || this.assessment instanceof ArrayList) {
            return null;
        }

        Gson gson = new Gson();
        // Round-trips the value through JSON to turn a map-shaped value into a typed
        // SimpleAssessment. Each call creates a new instance, so changes to the result are not
        // stored.
        return gson.fromJson(gson.toJson(this.assessment), new TypeToken<SimpleAssessment>(){}.getType());
    }

    public void setAssessment(SimpleAssessment assessment) {
        this.assessment = assessment;
    }

    public long getCreatedTime() {
        // Converts seconds to milliseconds: "1500" gives 1500000, and null gives 0.
        return created_time == null ? 0 : Long.parseLong(created_time) * 1000;
    }

    public void setCreatedTime(String created_time) {
        this.created_time = created_time;
    }

    public String getQuestionId() {
        // An explicit question id wins; otherwise the embedded question's id is used, which needs
        // a question to be set.
        return question_id == null ? this.getQuestion().getId() : question_id;
    }

    public void setQuestionId(String question_id) {
        this.question_id = question_id;
    }

    public class SimpleAssessment implements Serializable {

        private String id;
        private String name;
        private String description;
        private String total_score;
        private String question_count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTotalScore() {
            return total_score;
        }

        public void setTotalScore(String total_score) {
            this.total_score = total_score;
        }

        public String getQuestionCount() {
            return question_count;
        }

        public void setQuestionCount(String question_count) {
            this.question_count = question_count;
        }
    }
}
