package com.gensee.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Gensee SDK HTTP action: posts a form body on a worker thread and hands the
 * answer (or the connection error) to the StringRes.
 */
public abstract class AbsHttpAction {
    protected final Object tag;

    public AbsHttpAction(Object tag) {
        this.tag = tag;
    }

    protected void doPostRequest(final String url, final String body, final StringRes res) {
        com.gensee.utils.ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream os = conn.getOutputStream();
                    os.write((body == null ? "" : body).getBytes("UTF-8"));
                    os.close();
                    InputStream is = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while (is != null && (n = is.read(buf)) > 0) {
                        bos.write(buf, 0, n);
                    }
                    if (res != null) {
                        res.onRes(bos.toString("UTF-8"));
                    }
                } catch (Exception e) {
                    if (res != null) {
                        res.onConnectError(-1, String.valueOf(e));
                    }
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
