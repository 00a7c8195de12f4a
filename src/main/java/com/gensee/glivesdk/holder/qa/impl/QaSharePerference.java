package com.gensee.glivesdk.holder.qa.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.gensee.glivesdk.app.GLiveApplication;

/**
 * The Q&A state kept for the room being watched (which answers were opened); cleared when the
 * Q&A list is built again.
 */
public class QaSharePerference {

    private static QaSharePerference ins;
    private final SharedPreferences sp;

    private QaSharePerference(Context context) {
        sp = context.getSharedPreferences("glive_qa", Context.MODE_PRIVATE);
    }

    /**
     * Null until the room's application context is known.
     */
    public static synchronized QaSharePerference getIns() {
        if (ins == null && GLiveApplication.getContext() != null) {
            ins = new QaSharePerference(GLiveApplication.getContext());
        }
        return ins;
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
