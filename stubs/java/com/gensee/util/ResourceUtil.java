package com.gensee.util;

import android.content.Context;

/**
 * Stand-in for the Gensee SDK resource holder: the context the room was joined from.
 */
public class ResourceUtil {
    private static final ResourceUtil INS = new ResourceUtil();
    private Context context;

    public static ResourceUtil getIns() {
        return INS;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
