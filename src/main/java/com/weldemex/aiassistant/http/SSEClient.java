package com.weldemex.aiassistant.http;

import com.google.gson.Gson;
import com.weldemex.aiassistant.AIConst;
import com.weldemex.aiassistant.AIEventSourceListener;
import com.weldemex.aiassistant.entity.AISendMessage;
import com.weldemex.aiassistant.util.AIUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSources;

/**
 * Sends one message to the assistant's chat (AIConst.API_CHAT) and streams the reply as
 * server-sent events (chat.started, message.delta, message.completed, chat.completed) to the
 * listener. cancel stops the stream.
 */
public class SSEClient {
    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();

    public EventSource eventSource;

    public void send(AISendMessage message, AIEventSourceListener listener) {
        HttpUrl url;
        try {
            url = AIUtil.apiUrl(AIConst.API_CHAT);
        } catch (IllegalArgumentException e) {
            // no school URL before sign-in: the stream fails as an unreachable one does
            listener.onFailure(null, e, null);
            return;
        }
        Request request = AIUtil.sign(new Request.Builder()
                        .url(url)
                        .header("Accept", "text/event-stream")
                        .post(RequestBody.create(AIConst.JSON, new Gson().toJson(message))))
                .build();
        eventSource = EventSources.createFactory(CLIENT).newEventSource(request, listener);
    }

    public void cancel() {
        if (eventSource != null) {
            eventSource.cancel();
        }
    }
}
