package app.download;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the one local HTTP server that serves downloaded playlists, and how many players use it.
 */
public class DownloadManager {
    public static volatile DownloadManager sInstance;

    public LocalHttpServer server;
    public final AtomicInteger refCount = new AtomicInteger();

    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }
}
