package com.weldemex.cloud.core.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the cloud SDK keeps its downloads. {@link #init(Context)} must run first (the app does it
 * through Downloader.init and ResourceDataBase.inject).
 */
public class Utils {
    public static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Root of every cloud download.
     */
    public static File getDownloadDirectory() {
        File base = sContext.getExternalFilesDir(null);
        if (base == null) {
            base = sContext.getFilesDir();
        }
        return new File(base, "cloud_resource");
    }

    /**
     * Type 1 holds HLS resources (one folder per resource number), any other type plain files.
     */
    public static File getDownloadDirectory(int type) {
        return new File(getDownloadDirectory(), type == 1 ? "m3u8" : "other");
    }
}
