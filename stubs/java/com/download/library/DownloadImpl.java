/*
 * The context passed to getInstance is ignored in this stub, unlike the library, which keeps the
 * application context for its downloads.
 */
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Downloader library: fetches a URL with a plain HTTP connection into the target
 * file on a background thread, with headers and retries, and reports start, progress and result.
 * Without force download an existing non-empty target is reported as done without fetching.
 */
public class DownloadImpl {

    private static volatile DownloadImpl sInstance;

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** The running downloads and their urls. */
    private final Map<Future<?>, String> mTasks = new ConcurrentHashMap<>();

    private DownloadImpl() {
    }

    public static DownloadImpl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownloadImpl.class) {
                if (sInstance == null) {
                    sInstance = new DownloadImpl();
                }
            }
        }
        return sInstance;
    }

    public ResourceRequest url(String url) {
        return new ResourceRequest(this, url);
    }

    /** Stops every running download; their listeners hear no more. */
    public void cancelAll() {
        for (Future<?> task : mTasks.keySet()) {
            task.cancel(true);
        }
        mTasks.clear();
    }

    /** Stops the downloads of that url; their listeners hear no more. */
    public void cancel(String url) {
        for (Map.Entry<Future<?>, String> task : mTasks.entrySet()) {
            if (task.getValue().equals(url)) {
                task.getKey().cancel(true);
                mTasks.remove(task.getKey());
            }
        }
    }

    void enqueue(final Extra extra, final DownloadListenerAdapter listener) {
        final Future<?>[] holder = new Future<?>[1];
        holder[0] = mExecutor.submit(() -> {
            Throwable error = null;
            if (extra.mForceDownload || !extra.mFile.isFile() || extra.mFile.length() == 0) {
                error = new IOException("No attempt made");
                for (int attempt = 0; attempt <= extra.mRetry && error != null; attempt++) {
                    try {
                        fetch(extra, listener, holder);
                        error = null;
                    } catch (InterruptedIOException e) {
                        return;
                    } catch (IOException e) {
                        error = e;
                    }
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                }
            }
            final Throwable result = error;
            post(holder, () -> {
                mTasks.remove(holder[0]);
                listener.onResult(result, Uri.fromFile(extra.mFile), extra.mUrl, extra);
            });
        });
        mTasks.put(holder[0], extra.mUrl);
    }

    /** Hands the callback to the main thread, where it runs unless the download was cancelled. */
    private void post(Future<?>[] task, Runnable callback) {
        mMainHandler.post(() -> {
            if (!task[0].isCancelled()) {
                callback.run();
            }
        });
    }

    private void fetch(Extra extra, DownloadListenerAdapter listener, Future<?>[] task) throws IOException {
        long startTime = System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(extra.mUrl).openConnection();
        try {
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            for (Map.Entry<String, String> header : extra.mHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + extra.mUrl);
            }
            final long length = connection.getContentLength();
            final String userAgent = connection.getRequestProperty("User-Agent");
            final String disposition = connection.getHeaderField("Content-Disposition");
            final String mimetype = connection.getContentType();
            post(task, () -> listener.onStart(extra.mUrl, userAgent, disposition, mimetype, length, extra));
            File parent = extra.mFile.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            // FileOutputStream rewrites the target from its first byte on every attempt, and this
            // stub adds no Range header of its own. The library, by contrast, can resume a partly
            // downloaded file.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(extra.mFile)) {
                byte[] buffer = new byte[8192];
                long downloaded = 0;
                long lastReport = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedIOException("Cancelled");
                    }
                    out.write(buffer, 0, read);
                    downloaded += read;
                    final long done = downloaded;
                    final long used = System.currentTimeMillis() - startTime;
                    // Progress goes out at most every 200 ms, and at the end.
                    if (used - lastReport >= 200 || done == length) {
                        lastReport = used;
                        post(task, () -> listener.onProgress(extra.mUrl, done, length, used));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /** One download's settings; enqueue starts it. */
    public static class ResourceRequest {
        private final DownloadImpl mDownloader;
        private final String mUrl;
        private final Map<String, String> mHeaders = new LinkedHashMap<>();
        private File mTarget;
        private boolean mForceDownload;
        private int mRetry;

        ResourceRequest(DownloadImpl downloader, String url) {
            mDownloader = downloader;
            mUrl = url;
        }

        public ResourceRequest target(File file) {
            mTarget = file;
            return this;
        }

        public ResourceRequest addHeader(String name, String value) {
            mHeaders.put(name, value);
            return this;
        }

        public ResourceRequest setForceDownload(boolean force) {
            mForceDownload = force;
            return this;
        }

        /** Extra attempts after a failed one. */
        public ResourceRequest setRetry(int retry) {
            mRetry = retry;
            return this;
        }

        public void enqueue(DownloadListenerAdapter listener) {
            mDownloader.enqueue(new Extra(mUrl, mTarget, mHeaders, mForceDownload, mRetry), listener);
        }
    }
}
