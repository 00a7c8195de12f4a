/*
 * Builds the multipart body by hand on a ThreadPool worker: every text field first, then each file
 * under its own part header, closed by the final boundary. Progress counts file bytes only,
 * against the summed file lengths. A status of 400 or above, or any exception, calls onFail;
 * otherwise onUpload gets the whole body as UTF-8. All listener calls run on the worker thread.
 */
package com.gensee.utils.upload;

import com.gensee.utils.ThreadPool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Gensee SDK file uploader: posts the files and fields as multipart/form-data on
 * a worker thread and hands the response body (or a failure) to its listener.
 */
public class FileUploader {
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private OnUploadListener uploadListener;

    public interface OnUploadListener {
        void onProgress(long progress, long total);

        void onUpload(String result);

        void onFail();
    }

    public FileUploader addImageFile(String name, File file) {
        files.put(name, file);
        return this;
    }

    public FileUploader addParam(String name, String value) {
        params.put(name, value == null ? "" : value);
        return this;
    }

    public void setUploadListener(OnUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void asynUpload(final String url) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                upload(url);
            }
        });
    }

    private void upload(String url) {
        OnUploadListener l = uploadListener;
        String boundary = "----gs" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection conn = null;
        try {
            long total = 0;
            for (File f : files.values()) {
                total += f.length();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream os = conn.getOutputStream();
            for (Map.Entry<String, String> e : params.entrySet()) {
                os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
            }
            long sent = 0;
            for (Map.Entry<String, File> e : files.entrySet()) {
                os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(e.getValue());
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                    sent += n;
                    if (l != null) {
                        l.onProgress(sent, total);
                    }
                }
                in.close();
                os.write("\r\n".getBytes("UTF-8"));
            }
            os.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            os.close();
            if (conn.getResponseCode() >= 400) {
                if (l != null) {
                    l.onFail();
                }
                return;
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            if (l != null) {
                l.onUpload(bos.toString("UTF-8"));
            }
        } catch (Exception e) {
            if (l != null) {
                l.onFail();
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
