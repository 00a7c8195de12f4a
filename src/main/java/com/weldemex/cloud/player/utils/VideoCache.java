/*
 * Keeps one process-wide ExoPlayer SimpleCache, its database provider and its directory in static
 * fields, each created lazily under the class lock. getInstance builds the cache in a subfolder of
 * the app cache directory. It uses an LRU evictor sized by mCacheSize, so setCached only matters
 * before the cache exists. clear empties whatever the live cache holds.
 */
package com.weldemex.cloud.player.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class VideoCache {

    public static final long B_1000 = 50 * 20;
    /**
     * 1000 shifted left by 20 bits is 1000 × 1,048,576 = 1,048,576,000 bytes. The shift is done in
     * long because B_1000 is long.
     */
    public static final long M_1000 = B_1000 << 20;
    public static long mCacheSize = B_1000;

    public static File downloadDirectory;
    public static SimpleCache sDownloadCache;
    public static ExoDatabaseProvider sExoDatabaseProvider;

    public static synchronized void clear(Context context) {
        // Clearing runs only once a cache has been created in this process. Other players may still
        // read through it, so its content is removed through the live instance, which keeps its index.
        if (sDownloadCache != null) {
            for (String key : sDownloadCache.getKeys()) {
                sDownloadCache.removeResource(key);
            }
        }
    }

    public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (sExoDatabaseProvider == null) {
            sExoDatabaseProvider = new ExoDatabaseProvider(context);
        }
        return sExoDatabaseProvider;
    }

    public static synchronized File getDownloadDirectory(Context context) {
        if (downloadDirectory == null) {
            // The directory is fixed by the first call and reused even if a different context is
            // passed later.
            downloadDirectory = context.getCacheDir();
        }
        LogUtils.d("VideoCache", "getDownloadDirectory: " + downloadDirectory.getAbsolutePath());
        return downloadDirectory;
    }

    public static synchronized SimpleCache getInstance(Context context) {
        File file = getDownloadDirectory(context);
        String path = file.getAbsolutePath();
        if (sDownloadCache == null) {
            String dir = path + File.separator + Const.EXO_PLAYER_CACHE;
            // If the folder is locked, no cache is created and null is returned. A later call
            // tries again.
            boolean isLocked = SimpleCache.isCacheFolderLocked(new File(dir));
            LogUtils.d("VideoCache", "isLocked: " + isLocked);
            if (!isLocked) {
                LogUtils.d("VideoCache", "path: " + dir);
                // The evictor reads mCacheSize only here, so later setCached calls do not resize
                // an existing cache.
                sDownloadCache = new SimpleCache(new File(dir), new LeastRecentlyUsedCacheEvictor(mCacheSize), getDatabaseProvider(context));
                LogUtils.d("VideoCache", "mCacheSize: " + mCacheSize);
            }
        }
        return sDownloadCache;
    }

    /**
     * 设置缓存大小
     *
     */
    public static void setCached(boolean isCached) {
        // Takes effect only for a cache created after this call.
        mCacheSize = isCached ? M_1000 : B_1000;
    }

}
