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
            o.addProperty("id", req.school.files.size());
            o.addProperty("uri", url);
            o.addProperty("url", url);
            o.addProperty("createdTime", School.now());
            return o;
        });
        r.add("GET files/{name}", CommonRoutes::file);
        r.add("GET files/{dir}/{name}", CommonRoutes::file);
    }

    /**
     * Keeps the uploaded file (the multipart body's part with a filename, else its first part)
     * and returns its URL.
     */
    static String storeFile(Req req) {
        byte[] body = req.body();
        String type = req.header("Content-Type");
        String fileType = "application/octet-stream";
        String ext = "bin";
        if (type != null && type.contains("boundary=")) {
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            byte[] part = null;
            for (int start = indexOf(body, boundary, 0); start >= 0; ) {
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int end = headerEnd < 0 ? -1 : indexOf(body, boundary, headerEnd);
                if (end < 0) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                boolean file = headers.contains("filename=\"");
                if (part == null || file) {
                    part = Arrays.copyOfRange(body, headerEnd + 4, end - 2);
                    fileType = "application/octet-stream";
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
                }
                if (file) {
                    break;
                }
                start = end;
            }
            if (part != null) {
                body = part;
            }
        } else if (type != null) {
            fileType = type;
        }
        String name = UUID.randomUUID().toString().replace("-", "") + "." + ext;
        req.school.files.put(name, new SchoolServer.Raw(fileType, body));
        return req.host + "/files/" + name;
    }

    /** A table section (PAT or PMT) in its own TS packet at the offset, with its MPEG-2 CRC. */
    private static void section(byte[] ts, int at, int pid, int[] section) {
        ts[at + 1] = (byte) (0x40 | pid >> 8);
        ts[at + 2] = (byte) pid;
        ts[at + 4] = 0;
        int crc = 0xffffffff;
        for (int i = 0; i < section.length; i++) {
            ts[at + 5 + i] = (byte) section[i];
            crc ^= section[i] << 24;
            for (int b = 0; b < 8; b++) {
                crc = crc < 0 ? crc << 1 ^ 0x04c11db7 : crc << 1;
            }
        }
        for (int i = 0; i < 4; i++) {
            ts[at + 5 + section.length + i] = (byte) (crc >>> (24 - 8 * i));
        }
    }

    private static Object file(Req req) throws IOException {
        return file(req, req.param("dir"), req.param("name"));
    }

    /** The length of the file that a /files/ URI serves. */
    static int fileSize(Req req, String uri) throws IOException {
        String[] path = uri.substring(uri.indexOf("/files/") + 7).split("/", 2);
        Object f = path.length > 1 ? file(req, path[0], path[1]) : file(req, null, path[0]);
        return ((SchoolServer.Raw) f).bytes.length;
    }

    private static Object file(Req req, String dir, String name) throws IOException {
        SchoolServer.Raw f = req.school.files.get(name);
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
        if (name.endsWith(".pdf")) {
            return pdf(name);
        }
        if (name.endsWith(".m3u8")) {
            // An HLS playlist of two ten-second segments beside it, named by full URL with the
            // school and file ids as the cloud names them (downloads keep them by those).
            String base = name.substring(0, name.length() - 5);
            String url = req.host + "/files/" + (dir != null ? dir + "/" : "");
            String ids = "?schoolId=1&fileGlobalId=" + base;
            return SchoolServer.Raw.text("application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
                    + "#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10.0,\n" + url + base + "-0.ts" + ids + "\n#EXTINF:10.0,\n"
                    + url + base + "-1.ts" + ids + "\n#EXT-X-ENDLIST\n");
        }
        if (name.endsWith(".ts")) {
            // MPEG transport stream packets: a program table naming one ID3 stream, so a player
            // prepares and plays the segment through, then null packets.
            byte[] ts = new byte[188 * 8];
            java.util.Arrays.fill(ts, (byte) 0xff);
            for (int i = 0; i < ts.length; i += 188) {
                ts[i] = 0x47;
                ts[i + 1] = 0x1f;
                ts[i + 2] = (byte) 0xff;
                ts[i + 3] = 0x10;
            }
            section(ts, 0, 0x0000, new int[]{0x00, 0xb0, 0x0d, 0x00, 0x01, 0xc1, 0x00, 0x00, 0x00, 0x01, 0xf0, 0x00});
            section(ts, 188, 0x1000, new int[]{0x02, 0xb0, 0x12, 0x00, 0x01, 0xc1, 0x00, 0x00, 0xe1, 0x00, 0xf0, 0x00, 0x15, 0xe1, 0x00, 0xf0, 0x00});
            // and on that stream an empty ID3 tag stamped (90 kHz) at the segment's start, the n-th
            // of ten seconds ("-n.ts"): a player's clock meets the segments' times, so the later
            // segments load and playing ends at the playlist's length
            long pts = 900000L * (name.matches(".*-\\d+\\.ts") ? Integer.parseInt(name.replaceAll(".*-(\\d+)\\.ts", "$1")) : 0);
            int[] pes = {0x00, 0x00, 0x01, 0xbd, 0x00, 0x12, 0x80, 0x80, 0x05, (int) (0x21 | pts >> 29 & 0x0e), (int) (pts >> 22 & 0xff),
                    (int) (pts >> 14 & 0xfe | 1), (int) (pts >> 7 & 0xff), (int) (pts << 1 & 0xfe | 1), 'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0};
            ts[376 + 1] = 0x41;
            ts[376 + 2] = 0x00;
            for (int i = 0; i < pes.length; i++) {
                ts[376 + 4 + i] = (byte) pes[i];
            }
            return new SchoolServer.Raw("video/mp2t", ts);
        }
        // media are as long as the task that plays the file, else about a second
        String uri = "/files/" + (dir != null ? dir + "/" : "") + name;
        JsonObject task = req.school.first("tasks", x -> x.has("mediaUri") && uri.equals(x.get("mediaUri").getAsString()));
        int seconds = task != null && task.has("length") && task.get("length").getAsInt() > 0 ? task.get("length").getAsInt() : 1;
        if (name.endsWith(".mp4")) {
            // An MP4 (ftyp, moov, mdat) of one timed-text track holding one empty caption for the
            // whole length: a player prepares it and its time runs to the end, as the TS's ID3 stream
            int ms = seconds * 1000;
            byte[] ftyp = box("ftyp", "isom", 0x200, "isom", "mp41");
            java.util.function.IntFunction<byte[]> moov = offset -> box("moov",
                    box("mvhd", 0, 0, 0, 1000, ms, 0x10000, 0x1000000, 0, 0, 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000, 0, 0, 0, 0, 0, 0, 2),
                    box("trak", box("tkhd", 3, 0, 0, 1, 0, ms, 0, 0, 0, 0, 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000, 0, 0),
                            box("mdia", box("mdhd", 0, 0, 0, 1000, ms, 0x55c40000), box("hdlr", 0, 0, "text", 0, 0, 0, new byte[1]),
                                    box("minf", box("stbl", box("stsd", 0, 1, box("tx3g", 0, 1)), box("stts", 0, 1, 1, ms),
                                            box("stsc", 0, 1, 1, 1, 1), box("stsz", 0, 2, 1), box("stco", 0, 1, offset))))));
            int offset = ftyp.length + moov.apply(0).length + 8;
            ByteArrayOutputStream mp4 = new ByteArrayOutputStream();
            for (byte[] b : new byte[][]{ftyp, moov.apply(offset), box("mdat", new byte[2])}) {
                mp4.write(b);
            }
            return new SchoolServer.Raw("video/mp4", mp4.toByteArray());
        }
        if (name.endsWith(".mp3")) {
            // Silent MPEG audio frames (128 kbit/s, 44.1 kHz, 1152 samples a frame), padded to 418 bytes,
            // so the length a player reckons from the bitrate is not shorter than the frames play.
            byte[] mp3 = new byte[418 * (seconds * 44100 / 1152 + 1)];
            for (int i = 0; i < mp3.length; i += 418) {
                mp3[i] = (byte) 0xff;
                mp3[i + 1] = (byte) 0xfb;
                mp3[i + 2] = (byte) 0x92;
            }
            return new SchoolServer.Raw("audio/mpeg", mp3);
        }
        if (name.endsWith(".zip") || name.endsWith(".apk")) {
            // An empty archive (an app package is one too).
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            new java.util.zip.ZipOutputStream(out).close();
            return new SchoolServer.Raw("application/zip", out.toByteArray());
        }
        throw ApiError.notFound("文件 " + name);
    }

    /** An MP4 box: its size and type, then its fields (32-bit numbers, four-letter codes, bytes and boxes). */
    private static byte[] box(String type, Object... fields) {
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(1 << 12).putInt(0).put(type.getBytes(StandardCharsets.ISO_8859_1));
        for (Object f : fields) {
            if (f instanceof Integer) {
                out.putInt((Integer) f);
            } else {
                out.put(f instanceof String ? ((String) f).getBytes(StandardCharsets.ISO_8859_1) : (byte[]) f);
            }
        }
        return Arrays.copyOf(out.putInt(0, out.position()).array(), out.position());
    }

    /** A one-page PDF showing the text (ASCII), for documents and downloads. */
    static SchoolServer.Raw pdf(String title) {
        String text = "BT /F1 18 Tf 40 100 Td (" + title.replaceAll("[^ -~]|[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 400 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            pdf.append(String.format("%010d 00000 n \n", off));
        }
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new SchoolServer.Raw("application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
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
