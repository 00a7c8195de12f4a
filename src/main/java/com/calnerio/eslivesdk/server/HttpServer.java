/*
 * Runs a NanoHTTPD server on the given port that serves files from the app's external files
 * directory. URIs containing "/live_cloud_player" or "/live_cloud_replay" are resolved directly
 * under that directory, and any other URI is placed under its "/live_cloud_player" folder. Paths
 * that canonicalise outside the directory are refused. The extension picks the MIME type, and the
 * file is streamed back with status OK. Any failure is logged, and serve then returns null.
 */
package com.calnerio.eslivesdk.server;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class HttpServer extends NanoHTTPD {
    public HttpServer(int port) {
        super(port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        Response response = null;
        try {
            String uri = session.getUri();
            LogUtils.d(uri);
            String[] arr = uri.split("[.]");
            String format = "";
            if (arr.length > 1) {
                format = arr[arr.length - 1];
            }
            String res = "";
            if (uri.contains("/live_cloud_player")) {
                res = PathUtils.getExternalAppFilesPath() + uri;
            } else if (uri.contains("/live_cloud_replay")) {
                res = PathUtils.getExternalAppFilesPath() + uri;

            } else {
                // For example, "/index.html" is served from the files directory's
                // "live_cloud_player/index.html".
                res = PathUtils.getExternalAppFilesPath() + "/live_cloud_player" + uri;
            }

            File file = new File(res);
            // Throwing jumps to the catch, so a path outside the directory gets the same null
            // response as a missing file.
            if (!isInside(new File(PathUtils.getExternalAppFilesPath()), file)) {
                throw new FileNotFoundException(uri);
            }
            // 未知后缀按 image/png 返回
            String type = "image/png";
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
                default:
                    LogUtils.d("other:" + uri);
                    break;
            }

            // A missing file throws FileNotFoundException here and ends in the same catch.
            FileInputStream fileInputStream = new FileInputStream(file);

            // The stream's available() count is used as the declared length, and the overridden
            // close only delegates to the parent.
            response = new Response(Response.Status.OK, type, fileInputStream, fileInputStream.available()) {
                @Override public void close() throws IOException {
                    super.close();
                }
            };
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
        return response;
    }

    /**
     * Uses the same canonical-prefix test as the file handler: the separator suffix keeps a
     * sibling directory with a longer name from matching.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }
}
