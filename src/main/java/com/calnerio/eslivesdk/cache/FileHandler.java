/*
 * Answers HTTP requests with files from the app's external files directory. The request URI is
 * appended to that directory only when it contains "/live_cloud_player" or "/live_cloud_replay".
 * Other URIs get 404, as do paths whose canonical form lies outside the directory. The text after
 * the last dot of the URI picks the content type, and the file is set as the response entity. Any
 * exception is logged and not rethrown.
 */
package com.calnerio.eslivesdk.cache;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.FileEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public class FileHandler implements HttpRequestHandler {

    private int mRoomId;

    public FileHandler(int roomId) {
        this.mRoomId = roomId;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context)
            throws HttpException, IOException {

        try {
            String url = request.getRequestLine().getUri();
            LogUtils.d(url);
            String format = "";
            // Splits on a literal dot, so "/live_cloud_player/index.m3u8" gives format "m3u8", and
            // a URI with no dot leaves format empty.
            String[] arr = url.split("[.]");
            String res = "";
            if (arr.length > 1) {
                format = arr[arr.length - 1];
            }
            if (url.contains("/live_cloud_player")) {
                res = PathUtils.getExternalAppFilesPath() + url;
            } else if (url.contains("/live_cloud_replay")) {
                res = PathUtils.getExternalAppFilesPath() + url;

            } else {
                res = "";
            }

            // The canonical check turns ".." segments into a 404; for example,
            // "/live_cloud_player/../../x" resolves outside the files directory and is rejected.
            if (!res.isEmpty() && !isInside(new File(PathUtils.getExternalAppFilesPath()), new File(res))) {
                res = "";
            }

            if (res.isEmpty()) {
                response.setStatusCode(HttpStatus.SC_NOT_FOUND);
                return;
            }

            File file = new File(res);
            String type = "";
            // Extensions not listed here, and an empty format, leave the content type as an empty
            // string.
            switch (format) {
                case "txt":
                    type = "text/plain";
                    break;
                case "html":
                    type = "text/html";
                    break;
                case "js":
                    type = "application/x-javascript";
                    break;
                case "ico":
                    type = "image/x-icon";
                    break;
                case "m3u8":
                    type = "application/vnd.apple.mpegurl";
                    break;
                case "ts":
                    type = "video/mp2t";
                    break;
                case "png":
                    type = "image/png";
                    break;
            }
            response.setEntity(new FileEntity(file, type));
        } catch (Exception e) {
            // Failures, including an IOException from canonicalising paths, are only logged, and
            // the response keeps whatever it held at that point.
            LogUtils.d(e.getMessage());
        }

    }

    /**
     * Compares canonical paths; adding the separator stops a sibling such as "/base2/x" from
     * matching the base "/base", while the base itself counts as inside.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }
}
