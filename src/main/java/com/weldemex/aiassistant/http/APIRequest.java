package com.weldemex.aiassistant.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.aiassistant.AIConst;
import com.weldemex.aiassistant.AISDKParams;
import com.weldemex.aiassistant.entity.AIFeedback;
import com.weldemex.aiassistant.entity.AIMessage;
import com.weldemex.aiassistant.entity.WorkflowRequest;
import com.weldemex.aiassistant.entity.WorkflowResult;
import com.weldemex.aiassistant.util.AIUtil;
import com.weldemex.aiassistant.util.MessageDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * The assistant's plain requests on the school's API (AISDKParams.SCHOOL_URL + "/api/"), signed
 * with the agent token. Each call is made on an io thread and answers on the main thread.
 */
public class APIRequest {
    public static final OkHttpClient CLIENT = new OkHttpClient();
    private final Gson gson = new GsonBuilder().registerTypeAdapter(AIMessage.class, new MessageDeserializer()).create();

    /**
     * The latest messages of a domain, oldest first.
     */
    public Observable<List<AIMessage>> getMessageListFromNet(String domainId) {
        return getMessageListDelta(domainId, null, null);
    }

    /**
     * The messages of a domain before startMessageId (all latest ones when null), at most limit
     * (AIConst.DEFAULT_LIMIT when null), oldest first.
     */
    public Observable<List<AIMessage>> getMessageListDelta(String domainId, String startMessageId, Integer limit) {
        return messages(() -> {
            HttpUrl.Builder url = AIUtil.apiUrl("agent/messages").newBuilder()
                    .addQueryParameter("domainId", domainId)
                    .addQueryParameter("limit", String.valueOf(limit != null ? limit : AIConst.DEFAULT_LIMIT));
            if (startMessageId != null) {
                url.addQueryParameter("startMessageId", startMessageId);
            }
            return new Request.Builder().url(url.build()).get();
        });
    }

    /**
     * Takes the unread messages of a domain, which the server then counts as read.
     */
    public Observable<List<AIMessage>> getPullUnread(String domainId) {
        return messages(() -> new Request.Builder().url(AIUtil.apiUrl("agent/messages/pull_unread").newBuilder()
                .addQueryParameter("domainId", domainId).build()).post(RequestBody.create(AIConst.JSON, "{}")));
    }

    /**
     * Rates a message; true when the server took it.
     */
    public Observable<Boolean> feedback(AIFeedback feedback) {
        return call(() -> new Request.Builder().url(AIUtil.apiUrl("agent/messages/feedback"))
                .post(RequestBody.create(AIConst.JSON, gson.toJson(feedback)))).map(json -> json.isJsonPrimitive() ? json.getAsBoolean()
                : json.isJsonObject() && json.getAsJsonObject().has("ok") && json.getAsJsonObject().get("ok").getAsBoolean());
    }

    public Observable<WorkflowResult> getWorkflow(WorkflowRequest workflowRequest) {
        return call(() -> new Request.Builder().url(AIUtil.apiUrl("agent/workflow"))
                .post(RequestBody.create(AIConst.JSON, gson.toJson(workflowRequest)))).map(json -> gson.fromJson(json, WorkflowResult.class));
    }

    private Observable<List<AIMessage>> messages(Func0<Request.Builder> request) {
        return call(request).map(json -> {
            List<AIMessage> messages = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                AIMessage message = gson.fromJson(element, AIMessage.class);
                message.setFromList(true);
                message.setEvent(AIConst.SSEEventType.MESSAGE_COMPLETED);
                messages.add(message);
            }
            return messages;
        });
    }

    /**
     * The request is built when subscribed, so a URL that can't be built (no school URL before
     * sign-in) reaches onError as a failed call does.
     */
    private Observable<JsonElement> call(Func0<Request.Builder> request) {
        return Observable.fromCallable(() -> {
            try (Response response = CLIENT.newCall(AIUtil.sign(request.call()).build()).execute()) {
                String body = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    throw new IOException(errorMessage(body, response.code()));
                }
                return JsonParser.parseString(body);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static String errorMessage(String body, int code) {
        try {
            JsonObject error = JsonParser.parseString(body).getAsJsonObject();
            if (error.has("error") && error.get("error").isJsonObject() && error.getAsJsonObject("error").has("message")) {
                return error.getAsJsonObject("error").get("message").getAsString();
            }
            if (error.has("message")) {
                return error.get("message").getAsString();
            }
        } catch (RuntimeException ignored) {
        }
        return "HTTP " + code;
    }

    /** The agent token the requests are signed with. */
    public static String token() {
        return AISDKParams.AI_AGENT_TOKEN;
    }
}
