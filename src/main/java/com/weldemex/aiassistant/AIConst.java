/*
 * Shared constants for the assistant: the server address, a config key, the chat endpoint path,
 * the assistant's display name, a default limit of 20 and a JSON media type. Nested classes group
 * the string values for pre-message types, workflow names, message kinds, content kinds, message
 * status and server-sent event names. Every member is a static final constant, so nothing here
 * holds mutable state.
 */
package com.weldemex.aiassistant;

import okhttp3.MediaType;

public class AIConst {

    public static final String AI_SERVER_URL = " https://ai.example/";
    public static final String AI_CONFIG = "ai_config";
    public static final String API_CHAT = "agent/chat";
    public static final String AI_NAME = "小知老师";
    public static final int DEFAULT_LIMIT = 20;
    /**
     * MediaType.get throws on a malformed value, and this parse runs once, when the class is first
     * loaded.
     */
    public static final MediaType JSON
            = MediaType.get("application/json; charset=utf-8");

    /**
     * pre消息的类型
     */
    public static final class PRE_MESSAGE_TYPE{
        public static final String ANALYSIS = "analysis";
        public static final String IDEA = "idea";
        public static final String TEXT = "text";
    }

    /**
     * 请求的workflow类型
     */
    public static final class WorkFlowType{
        public static final String PLAN_GENERATE = "plan.generate";
        public static final String PLAN_PREVIEW = "plan.preview";
        public static final String PLAN_GENERATE_CONFIG = "plan.getGenerateConfig";
        public static final String QUESTION_IDEA = "teacher.question.idea";
        public static final String QUESTION_ANALYSIS = "teacher.question.analysis";
    }

    /**
     * AI回传的消息类型
     */
    public static final class MessageType{
        public static final String QUERY = "query";
        public static final String PUSH = "push";
        public static final String ANSWER = "answer";
        public static final String FEEDBACK = "feedback";
        public static final String PROLOGUE = "prologue";
    }

    /**
     * AI回传的消息内容类型
     */
    public static final class ContentType{
        public static final String TEXT = "text";
        public static final String CARD = "card";
    }

    /**
     * AI消息状态
     */
    public static final class AIMessageStatus{
        public static final String MESSAGE_LOADING = "message.loading";
    }

    /**
     * SSE回传的消息类型
     */
    public static final class SSEEventType{
        public static final String CHAT_STARTED = "chat.started";
        public static final String MESSAGE_DELTA = "message.delta";
        public static final String CHAT_COMPLETED = "chat.completed";
        public static final String CHAT_FAILED = "chat.failed";
        public static final String MESSAGE_COMPLETED = "message.completed";
        public static final String DONE = "done";
    }
}
