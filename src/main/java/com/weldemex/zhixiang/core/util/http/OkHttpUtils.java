/*
 * Helpers for inspecting OkHttp requests: reading a request body as text, choosing the charset to
 * decode it with, and deciding whether a media type is text-like.
 */
package com.weldemex.zhixiang.core.util.http;

import com.blankj.utilcode.util.StringUtils;

import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class OkHttpUtils {
    public static String bodyToString(final Request request) {
        try {
            // newBuilder().build() yields a separate Request carrying the same body, which is then
            // written into an in-memory buffer.
            Request copy = request.newBuilder().build();
            RequestBody body = copy.body();
            if (body == null) {
                // Requests without a body, such as GET, give null, and so does any exception
                // thrown while writing.
                return null;
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readString(getCharset(body.contentType()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Charset getCharset(MediaType contentType) {
        Charset charset = Charset.forName("UTF-8");
        if (contentType != null) {
            // Uses the charset parameter of the content type, e.g. "application/json;
            // charset=ISO-8859-1", and UTF-8 when no parameter is given.
            charset = contentType.charset(charset);
            if (charset == null) charset = Charset.forName("UTF-8");
        }
        return charset;
    }

    public static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) return false;
        if (mediaType.type() != null && StringUtils.equals(mediaType.type(), "text")) {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            // Matching is by substring, so "application/problem+json" counts as plain text while
            // "image/png" does not.
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html"))
                return true;
        }
        return false;
    }
}
