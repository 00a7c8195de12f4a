package com.weldemex.cloud.player.js.action;

import com.google.gson.JsonObject;
import com.weldemex.cloud.player.js.JsBridge;
import com.weldemex.cloud.player.listener.PlayerEventListener;

/**
 * "ready": the viewer has loaded; it reports its first page when it sends the page count.
 */
public class JsReadyAction implements JsBridge.Action {
    @Override
    public void run(JsonObject data, PlayerEventListener listener) {
        if (data.has("total")) {
            listener.onPageChanged(data.has("page") ? data.get("page").getAsInt() : 1, data.get("total").getAsInt());
        }
    }
}
