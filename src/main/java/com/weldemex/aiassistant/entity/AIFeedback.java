package com.weldemex.aiassistant.entity;

/**
 * A rating of an answer or a chat: "good", "normal" or "bad".
 */
public class AIFeedback {
    private String messageId;
    private String rating;

    public AIFeedback(String messageId, String rating) {
        this.messageId = messageId;
        this.rating = rating;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getRating() {
        return rating;
    }
}
