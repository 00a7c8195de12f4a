/*
 * Serves an offline HLS stream for one downloaded resource through the local server. A path
 * starting with playlist gets the resource's stored offline playlist text. A path starting with
 * ext_x_key gets the contents of a key file with that name from the resource's download directory.
 * A path carrying schoolId and fileGlobalId gets the matching segment file, streamed as MPEG-TS.
 * Key and segment lookups both scan the directory named by resourceName under the download
 * directory.
 */
package app.download;

import android.text.TextUtils;
import android.util.Log;

import com.weldemex.cloud.core.biz.M3U8FileService;
import com.weldemex.cloud.core.biz.M3U8FileServiceImpl;
import com.weldemex.cloud.core.entity.M3U8Resource;
import com.weldemex.cloud.core.utils.FileIOUtils;
import com.weldemex.cloud.core.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public class M3u8RequestHandler implements HttpRequestHandler {

    public M3U8FileService m3u8Service;
    public String resourceName;

    public M3u8RequestHandler(String resourceName) {
        this.m3u8Service = new M3U8FileServiceImpl();
        this.resourceName = resourceName;
    }

    @Override
    public void handle(HttpRequest httpRequest, HttpResponse httpResponse, HttpContext httpContext) throws IOException {
        Header hostHeader = httpRequest.getFirstHeader("Host");
        // Accepts only a Host value that is a prefix of localhost:8800, such as localhost or
        // localhost:8800; for any other request this handler returns without setting an entity.
        boolean ret = hostHeader != null && "localhost:8800".startsWith(hostHeader.getValue());
        if (!ret) {
            return;
        }
        // Drops the leading slash, so /playlist.m3u8 becomes playlist.m3u8.
        String uri = httpRequest.getRequestLine().getUri().substring(1);
        StringEntity entity;
        if (uri.startsWith("playlist")) {
            Log.d("flag--", "handle: ");
            M3U8Resource m3u8Resource = m3u8Service.getM3U8Resource(resourceName);
            String data = m3u8Resource.getOfflineContent();
            entity = new StringEntity(data, "utf-8");
            entity.setContentType("application/vnd.apple.mpegurl");
            entity.setContentEncoding("utf-8");
            httpResponse.setEntity(entity);

        } else if (uri.startsWith("ext_x_key")) {
            String data = "";
            // Skips the nine-character ext_x_key prefix and one separator, so ext_x_key/k1 becomes
            // k1.
            uri = uri.substring(10);
            File keyFile = null;
            String resource = resourceName;
            File resourceDirectory = new File(Utils.getDownloadDirectory(1) + "/" + resource);
            if (!resourceDirectory.exists() && resourceDirectory.listFiles() == null) {
                throw new RuntimeException("Resource Directory is not exist");
            }
            // Compares the remaining path with each file name exactly; when no name matches,
            // keyFile stays null.
            for (File file : resourceDirectory.listFiles()) {
                if (uri.equals(file.getName())) {
                    keyFile = file;
                    break;
                }
            }
            data = FileIOUtils.readFile2String(keyFile);

            // A null read result becomes an empty body.
            if (data == null) {
                data = "";
                Log.e("flag--", "key not exists!");
            }
            entity = new StringEntity(data);
            entity.setContentType("text/html");
            entity.setContentEncoding("utf-8");
            httpResponse.setEntity(entity);

        } else if (uri.contains("schoolId=") && uri.contains("fileGlobalId=")) {
            // Group 2 captures the text after the last slash, up to schoolId=. For
            // video/seg0.ts?schoolId=1&fileGlobalId=2 it is seg0.ts?. A path with no slash does
            // not match, which leads to the exception below.
            Pattern p = Pattern.compile("(/)(?!.*\\1)([^>]+)?schoolId=", Pattern.DOTALL);
            Matcher m = p.matcher(uri);
            String segmentUri = null;
            if (m.find()) {
                segmentUri = m.group(2);
            }
            if (TextUtils.isEmpty(segmentUri)) {
                throw new RuntimeException("offline play:can not find segmentName in url");
            }
            File segment = null;
            // Removes the last captured character and anything after a question mark, turning
            // seg0.ts? into seg0.ts.
            String cipherFileName = segmentUri.substring(0, segmentUri.length() - 1).split("[?]")[0];
            String resource = resourceName;
            File resourceDirectory = new File(Utils.getDownloadDirectory(1) + "/" + resource);
            if (!resourceDirectory.exists() && resourceDirectory.listFiles() == null) {
                throw new RuntimeException("Resource Directory is not exist");
            }
            for (File file : resourceDirectory.listFiles()) {
                if (cipherFileName.equals(file.getName())) {
                    segment = file;
                    break;
                }
            }
            // A segment with no matching file answers 404 with no body.
            if (segment == null) {
                segment = new File("");
                Log.e("playlist", "file not exists!");
                httpResponse.setStatusCode(HttpStatus.SC_NOT_FOUND);
                return;
            }
            // FileEntity streams the file from disk with the MPEG-TS content type that HLS players
            // expect.
            httpResponse.setEntity(new FileEntity(segment, "video/mp2t"));
        }
    }
}
