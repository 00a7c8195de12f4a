package com.gensee.rtlib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.gensee.chat.gif.SpanResource;

import java.util.LinkedHashMap;

/**
 * Stand-in for the Gensee SDK chat resources: builds the emoticon table. The SDK's emoticon art is
 * not here, so each emoticon is a plain coloured dot under its token.
 */
public class ChatResourceEx {
    private static final int COUNT = 18;

    public static void initChatResource(Context context) {
        int size = Math.round(20 * context.getResources().getDisplayMetrics().density);
        LinkedHashMap<String, Drawable> map = new LinkedHashMap<>();
        for (int i = 1; i <= COUNT; i++) {
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            float hue = 360f * (i - 1) / COUNT;
            dot.getPaint().setColor(android.graphics.Color.HSVToColor(new float[]{hue, 0.6f, 0.95f}));
            dot.setIntrinsicWidth(size);
            dot.setIntrinsicHeight(size);
            dot.setBounds(0, 0, size, size);
            map.put(String.format(java.util.Locale.US, "[em%02d]", i), dot);
        }
        SpanResource.setBrowMap(map);
    }
}
