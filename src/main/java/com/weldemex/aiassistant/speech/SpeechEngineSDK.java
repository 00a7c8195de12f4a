package com.weldemex.aiassistant.speech;

import android.content.Context;

/**
 * Holds the application context the speech engine works with.
 */
public class SpeechEngineSDK {
    public static Context sContext;

    private SpeechEngineSDK() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
