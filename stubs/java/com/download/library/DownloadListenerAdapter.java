package com.download.library;

import android.net.Uri;

/**
 * Stand-in for the Downloader library's listener. Callbacks arrive on the main thread; a null
 * throwable in onResult means the file was saved.
 */
public class DownloadListenerAdapter {

    public void onStart(String url, String userAgent, String contentDisposition, String mimetype,
                        long contentLength, Extra extra) {
    }

    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
