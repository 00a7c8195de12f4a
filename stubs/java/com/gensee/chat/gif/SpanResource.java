package com.gensee.chat.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Gensee SDK emoticon table: emoticon token to picture, filled by
 * ChatResourceEx.initChatResource.
 */
public class SpanResource {
    private static Map<String, Drawable> browMap;

    public static Map<String, Drawable> getBrowMap(Context context) {
        return browMap;
    }

    public static void setBrowMap(LinkedHashMap<String, Drawable> map) {
        browMap = map;
    }
}
