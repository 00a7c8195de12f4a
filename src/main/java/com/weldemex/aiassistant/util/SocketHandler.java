package com.weldemex.aiassistant.util;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.weldemex.aiassistant.entity.AISocketMessage;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The assistant's push socket ({school}/api/agent/socket, signed with the agent token). Each
 * message is an AISocketMessage with the unread counters; it fills AIUnreadMessageCache and is
 * published on {@link #MESSAGES}.
 * A dropped socket reconnects after {@link #RETRY_MS} while a token is set.
 */
public class SocketHandler {
    public static final long RETRY_MS = 10_000;
    public static final MutableLiveData<AISocketMessage> MESSAGES = new MutableLiveData<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
    private static WebSocket sSocket;
    private static String sToken;

    private SocketHandler() {
    }

    public static synchronized void initSocket(String token) {
        close();
        sToken = token;
        connect();
    }

    public static synchronized void close() {
        sToken = null;
        HANDLER.removeCallbacksAndMessages(null);
        if (sSocket != null) {
            sSocket.close(1000, "closed");
            sSocket = null;
        }
    }

    private static synchronized void connect() {
        if (sToken == null) {
            return;
        }
        HttpUrl url;
        try {
            url = AIUtil.apiUrl("agent/socket").newBuilder().addQueryParameter("token", sToken).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        final String token = sToken;
        sSocket = CLIENT.newWebSocket(AIUtil.sign(new Request.Builder().url(url)).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    AISocketMessage message = new Gson().fromJson(text, AISocketMessage.class);
                    // the counters are the server's, so they replace the cache the widgets read
                    AIUnreadMessageCache.replace(message);
                    MESSAGES.postValue(message);
                } catch (RuntimeException ignored) {
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                retry(token);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                retry(token);
            }
        });
    }

    private static void retry(String token) {
        HANDLER.postDelayed(() -> {
            synchronized (SocketHandler.class) {
                if (token.equals(sToken)) {
                    connect();
                }
            }
        }, RETRY_MS);
    }
}
