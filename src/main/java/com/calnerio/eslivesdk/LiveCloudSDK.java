/*
 * The Builder collects the replay's key, source URL, token and listener. startFetchReplay puts a
 * fresh running flag into sRunning under the key and starts a worker thread that runs fetch. fetch
 * reads the remote playlist, rewrites each segment URI to a local seg_N.ts name, downloads the
 * missing segments one by one into the replay folder, and writes the rewritten playlist only after
 * every segment is on disk. Every listener event is posted through a main-looper handler.
 * cancelFetchReplay and deleteReplay stop a fetch by clearing its flag, which the worker checks
 * before each segment.
 */
package com.calnerio.eslivesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.PathUtils;
import com.calnerio.eslivesdk.bean.ReplayError;
import com.calnerio.eslivesdk.bean.ReplayMetas;
import com.calnerio.eslivesdk.cache.CacheServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads live replays for offline play and opens them. A replay is an HLS playlist; it is kept
 * under {external files}/live_cloud_replay/{key}/ as playlist.m3u8 with its segments, and played
 * from there through the local cache server. Durations reported to the listener are in seconds.
 */
public class LiveCloudSDK {
    /**
     * The same segment appears in the on-disk path built by getReplayDir and in the URL built by
     * playOfflineReplay.
     */
    public static final String REPLAY_DIR = "/live_cloud_replay";
    public static final String PLAYLIST = "playlist.m3u8";
    /** Replays being fetched, by key; clearing a flag stops that fetch after its current segment. */
    public static final Map<String, AtomicBoolean> sRunning = new ConcurrentHashMap<>();
    public static Context sContext;
    /**
     * Shared by all instances; created by init, or lazily by client() when init was not called.
     */
    public static OkHttpClient sClient;

    public String key;
    public String userId;
    public String username;
    public String downloadUrl;
    public String token;
    public boolean videoProtect;
    public ReplayListener replayListener;
    /**
     * Bound to the main looper, so every listener callback from the worker thread runs on the main
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        // Only the application context is kept, so the static field never holds on to an activity.
        sContext = context.getApplicationContext();
        sClient = new OkHttpClient();
    }

    private LiveCloudSDK(Builder builder) {
        key = builder.key;
        userId = builder.userId;
        username = builder.username;
        downloadUrl = builder.downloadUrl;
        token = builder.token;
        videoProtect = builder.videoProtect;
        // A missing listener becomes an empty one whose default methods do nothing, so fetch calls
        // it without null checks.
        replayListener = builder.replayListener != null ? builder.replayListener : new ReplayListener() {
        };
    }

    public File getReplayDir() {
        // The key names the folder; for key "abc" the replay lives in {external
        // files}/live_cloud_replay/abc.
        return new File(PathUtils.getExternalAppFilesPath() + REPLAY_DIR, key);
    }

    private ReplayMetas metas() {
        return new ReplayMetas(key, downloadUrl, getReplayDir().getAbsolutePath());
    }

    /**
     * Fetches the replay on a worker thread; segments already on disk are kept, so a fetch after a
     * cancel resumes.
     */
    public void startFetchReplay() {
        AtomicBoolean running = new AtomicBoolean(true);
        // The map is a ConcurrentHashMap, which rejects a null key, so key must be set before
        // fetching or cancelling.
        AtomicBoolean previous = sRunning.put(key, running);
        if (previous != null) {
            // A fetch already running for the same key sees its old flag cleared and stops before
            // its next segment, leaving the map to the new fetch.
            previous.set(false);
        }
        Thread thread = new Thread(() -> fetch(running), "replay-" + key);
        // A daemon thread does not keep the process alive on its own account.
        thread.setDaemon(true);
        thread.start();
    }

    public void cancelFetchReplay() {
        // Removing first means the worker's own remove(key, running) later finds nothing, which is
        // harmless.
        AtomicBoolean running = sRunning.remove(key);
        if (running != null) {
            running.set(false);
        }
    }

    public void deleteReplay() {
        // The cancel only clears the flag; the worker notices it before its next segment.
        cancelFetchReplay();
        delete(getReplayDir());
    }

    /**
     * Size on disk such as "12.34MB"; the unit is always the last two characters.
     */
    public String getReplaySize() {
        // size returns bytes as a long; it is widened to double so the divisions below keep
        // fractions.
        double bytes = size(getReplayDir());
        // Example: 5,000,000 bytes is below 1 GiB but at least 1,048,576, so it prints "4.77MB";
        // 512 bytes prints "0.50KB".
        if (bytes >= 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fGB", bytes / (1024 * 1024 * 1024));
        } else if (bytes >= 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / (1024 * 1024));
        }
        return String.format(Locale.US, "%.2fKB", bytes / 1024);
    }

    /**
     * Opens the downloaded replay in the live cloud player, served by the local cache server.
     */
    public void playOfflineReplay(Context context) {
        String url = "http://localhost:" + CacheServer.PORT + REPLAY_DIR + "/" + key + "/" + PLAYLIST;
        LiveCloudActivity.launch(context, url, false, true, videoProtect, null);
    }

    private void fetch(AtomicBoolean running) {
        ReplayMetas metas = metas();
        // onStart is posted before any check, so it comes even when the fetch fails at once.
        post(() -> replayListener.onStart(metas));
        try {
            // An empty URL turns into onError through the catch below.
            if (TextUtils.isEmpty(downloadUrl)) {
                throw new IOException("no replay url");
            }
            // A malformed URL makes HttpUrl.get throw IllegalArgumentException, which the
            // RuntimeException branch reports as onError.
            HttpUrl playlistUrl = HttpUrl.get(downloadUrl);
            if (!TextUtils.isEmpty(token)) {
                playlistUrl = playlistUrl.newBuilder().addQueryParameter("token", token).build();
            }
            // Segment URLs are resolved against playlistUrl, so relative segment paths take its
            // host and directory.
            String playlist = get(playlistUrl);
            List<String> lines = new ArrayList<>();
            List<HttpUrl> segments = new ArrayList<>();
            List<Double> durations = new ArrayList<>();
            double pending = 0;
            double total = 0;
            // Splitting on \r?\n accepts both LF and CRLF playlists.
            for (String line : playlist.split("\r?\n")) {
                String trimmed = line.trim();
                if (trimmed.startsWith("#EXTINF:")) {
                    // "#EXTINF:9.5,title" gives "9.5"; a value that does not parse throws
                    // NumberFormatException and ends the fetch with onError.
                    String value = trimmed.substring(8).split(",")[0];
                    pending = Double.parseDouble(value);
                    lines.add(trimmed);
                } else if (!trimmed.isEmpty() && !trimmed.startsWith("#")) {
                    HttpUrl segment = playlistUrl.resolve(trimmed);
                    if (segment == null) {
                        throw new IOException("bad segment " + trimmed);
                    }
                    // The local name uses the segment's index, which matches the file name the
                    // download loop writes.
                    lines.add("seg_" + segments.size() + ".ts");
                    segments.add(segment);
                    // pending is reset after each segment, so a segment with no #EXTINF before it
                    // counts 0 seconds.
                    durations.add(pending);
                    total += pending;
                    pending = 0;
                } else if (!trimmed.isEmpty()) {
                    // Other tags are copied unchanged; blank lines are dropped.
                    lines.add(trimmed);
                }
            }
            // Example: three segments of 9.6 s give 28.8, reported as 29.
            long totalDuration = Math.round(total);
            post(() -> replayListener.onReady(metas, totalDuration));

            File dir = getReplayDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("can not create " + dir);
            }
            double done = 0;
            for (int i = 0; i < segments.size(); i++) {
                // On cancel the worker returns quietly: no onFinish, no onError, and no local
                // playlist is written.
                if (!running.get()) {
                    return;
                }
                File file = new File(dir, "seg_" + i + ".ts");
                // A finished segment file is skipped, which is what lets a later fetch resume;
                // download only creates it by a rename after a full read.
                if (!file.isFile()) {
                    download(segments.get(i), file);
                }
                done += durations.get(i);
                // Example: segments of 9.6 s each report offsets 10 then 19 (rounded 9.6 and
                // 19.2).
                long offset = Math.round(done);
                // The progress event carries the remote segment URL, not the local file.
                String url = segments.get(i).toString();
                post(() -> replayListener.onProgress(metas, offset, url));
            }
            StringBuilder local = new StringBuilder();
            for (String line : lines) {
                local.append(line).append('\n');
            }
            write(new File(dir, PLAYLIST), local.toString());
            // remove(key, running) drops the entry only if it is still this fetch's flag, so a
            // newer fetch for the same key keeps its own.
            sRunning.remove(key, running);
            post(() -> replayListener.onFinish(metas));
        } catch (IOException | RuntimeException e) {
            sRunning.remove(key, running);
            // Every failure is reported with code -1 and the exception's message.
            ReplayError error = new ReplayError(-1, e.getMessage());
            post(() -> replayListener.onError(error));
        }
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private static OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    private static String get(HttpUrl url) throws IOException {
        // The body is read whole as a string; a non-2xx reply or a missing body becomes an
        // IOException naming the code and URL.
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }

    private static void download(HttpUrl url, File target) throws IOException {
        // Data goes into a .part file first, so an interrupted download never leaves a seg file
        // that the resume check would accept.
        File part = new File(target.getPath() + ".part");
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        }
        // Only a successful rename makes the segment count as downloaded.
        if (!part.renameTo(target)) {
            throw new IOException("can not write " + target);
        }
    }

    private static void write(File file, String content) throws IOException {
        // Overwrites any earlier playlist with the UTF-8 bytes.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Recursive byte total; a missing folder has no children and counts 0.
     */
    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /**
     * Children go first because File.delete does not remove a non-empty directory; failures are
     * ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static class Builder {
        /**
         * build does no checks; every field may stay null or false.
         */
        public String key;
        public String userId;
        public String username;
        public String downloadUrl;
        public String token;
        public boolean videoProtect;
        public ReplayListener replayListener;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setVideoProtect(boolean videoProtect) {
            this.videoProtect = videoProtect;
            return this;
        }

        public Builder setReplayListener(ReplayListener replayListener) {
            this.replayListener = replayListener;
            return this;
        }

        public LiveCloudSDK build() {
            return new LiveCloudSDK(this);
        }
    }
}
