package com.weldemex.zhixiang.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * CommonAPI uploads and the files the answers link to: uploads are kept in memory and served back
 * under /files/; a seed image that was never uploaded is drawn as a plain solid placeholder.
 */
class CommonRoutes {
    private static final Map<String, SchoolServer.Raw> FILES = new HashMap<>();

    static void register(Router r) {
        r.add("POST upload/default", req -> {
            req.me();
            Map<String, String> o = new HashMap<>();
            o.put("url", storeFile(req));
            return o;
        });
        r.add("POST files", req -> {
            req.me();
            String url = storeFile(req);
            JsonObject o = new JsonObject();
            o.addProperty("id", FILES.size());
            o.addProperty("uri", url);
            o.addProperty("url", url);
            o.addProperty("createdTime", School.now());
            return o;
        });
        r.add("GET files/{name}", CommonRoutes::file);
    }

    /** Keeps the uploaded file (the first part of a multipart body) and returns its URL. */
    static String storeFile(Req req) {
        byte[] body = req.body();
        String type = req.header("Content-Type");
        String fileType = "application/octet-stream";
        String ext = "bin";
        if (type != null && type.contains("boundary=")) {
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, boundary, 0);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = indexOf(body, boundary, headerEnd);
            if (start >= 0 && headerEnd > 0 && end > 0) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        fileType = line.substring(13).trim();
                    }
                    int fn = line.indexOf("filename=\"");
                    if (fn >= 0) {
                        String name = line.substring(fn + 10, line.indexOf('"', fn + 10));
                        if (name.contains(".")) {
                            ext = name.substring(name.lastIndexOf('.') + 1);
                        }
                    }
                }
                body = Arrays.copyOfRange(body, headerEnd + 4, end - 2);
            }
        } else if (type != null) {
            fileType = type;
        }
        String name = UUID.randomUUID().toString().replace("-", "") + "." + ext;
        FILES.put(name, new SchoolServer.Raw(fileType, body));
        return req.host + "/files/" + name;
    }

    private static Object file(Req req) throws IOException {
        String name = req.param("name");
        SchoolServer.Raw f = FILES.get(name);
        if (f != null) {
            return f;
        }
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            // A placeholder whose colour follows the name, so different pictures tell apart.
            BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int x = 0; x < 160; x++) {
                for (int y = 0; y < 90; y++) {
                    img.setRGB(x, y, c.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new SchoolServer.Raw("image/png", out.toByteArray());
        }
        throw ApiError.notFound("文件 " + name);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
