/*
 * Handles the viewer's page-change message by passing the page number and page count to the
 * listener.
 */
package com.weldemex.cloud.player.js.action;

import com.google.gson.JsonObject;
import com.weldemex.cloud.player.js.JsBridge;
import com.weldemex.cloud.player.listener.PlayerEventListener;

/**
 * "pagechanged": {"page": 3, "total": 10}, 1-based.
 */
public class JsPageChangeAction implements JsBridge.Action {
    @Override
    public void run(JsonObject data, PlayerEventListener listener) {
        // Missing fields default to page 1 and total 0, so {"page": 3} reports page 3 of 0.
        int page = data.has("page") ? data.get("page").getAsInt() : 1;
        int total = data.has("total") ? data.get("total").getAsInt() : 0;
        listener.onPageChanged(page, total);
    }
}
