package com.gensee.glivesdk.app;

import android.os.Environment;

/**
 * Where the live room keeps its files (downloaded upgrades, logs).
 */
public class ConfigApp {
    public static final String ROOTPAHT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/gensee/glive/";
}
