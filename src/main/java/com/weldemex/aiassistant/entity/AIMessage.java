package com.weldemex.aiassistant.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * One message of the conversation with the assistant. "role" is user or assistant, "type" what the
 * assistant sent (answer, push, feedback, prologue), "contentType" text or card. A text message has
 * its text in content; a card has a CardContent. "event" is the stream state the message is in
 * (message.loading, chat.started, message.delta, message.completed...), kept on the device only,
 * like clientId, which ties a stream to the bubble that waits for it.
 */
public class AIMessage implements MultiItemEntity {
    private String id;
    @SerializedName(value = "chatId", alternate = {"chat_id"})
    private String chatId;
    private String role;
    private String type;
    @SerializedName(value = "contentType", alternate = {"content_type"})
    private String contentType;
    private String content;
    private transient CardContent cardContent;
    private String rating;
    private transient String event;
    private transient String clientId = UUID.randomUUID().toString();
    private transient boolean fromList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The text of a text message ("" while nothing has arrived).
     */
    public String getTextContent() {
        return content == null ? "" : content;
    }

    public CardContent getCardContent() {
        return cardContent;
    }

    public void setCardContent(CardContent cardContent) {
        this.cardContent = cardContent;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isFromList() {
        return fromList;
    }

    public void setFromList(boolean fromList) {
        this.fromList = fromList;
    }

    /**
     * Takes in a streamed piece: its text is appended, and the message now carries the streamed
     * message's id and state.
     */
    public void copyFromDeltaMessage(AIMessage delta) {
        content = getTextContent() + delta.getTextContent();
        if (delta.getId() != null) {
            id = delta.getId();
        }
        if (delta.getChatId() != null) {
            chatId = delta.getChatId();
        }
        if (delta.getType() != null) {
            type = delta.getType();
        }
        if (delta.getContentType() != null) {
            contentType = delta.getContentType();
        }
        event = delta.getEvent();
    }

    /**
     * Takes the finished message in place of what was streamed: its full text or card, its ids
     * and type.
     */
    public void copyFromCompletedMessage(AIMessage completed) {
        content = completed.content;
        cardContent = completed.cardContent;
        id = completed.getId() != null ? completed.getId() : id;
        chatId = completed.getChatId() != null ? completed.getChatId() : chatId;
        type = completed.getType();
        contentType = completed.getContentType();
        event = completed.getEvent();
    }

    /**
     * 0 loading, 1 received text, 2 answer card (study plan), 3 pushed card (news), 4 sent by the
     * user.
     */
    @Override
    public int getItemType() {
        if ("user".equals(role)) {
            return 4;
        }
        if ("message.loading".equals(event)) {
            return 0;
        }
        if ("card".equals(contentType)) {
            return "push".equals(type) ? 3 : 2;
        }
        return 1;
    }

    /**
     * The content of a card message.
     */
    public static class CardContent {
        private String title;
        private String description;
        private String image;
        private CardData data;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public CardData getData() {
            return data;
        }
    }

    public static class CardData {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
