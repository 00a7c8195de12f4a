package com.weldemex.cloud.core.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shifts every cue of a WebVTT file by an offset, so subtitles stay in step with a video that
 * starts with a head (intro) segment the subtitle file doesn't know about.
 */
public class WebvttParser {
    public static final Pattern TIME = Pattern.compile("(?:(\\d+):)?(\\d{1,2}):(\\d{2})\\.(\\d{3})");

    /**
     * @param offset milliseconds added to each cue's start and end
     */
    public String parse(InputStream input, long offset) {
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("-->")) {
                    line = shiftLine(line, offset);
                }
                out.append(line).append('\n');
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toString();
    }

    private String shiftLine(String line, long offset) {
        Matcher matcher = TIME.matcher(line);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            long hours = matcher.group(1) != null ? Long.parseLong(matcher.group(1)) : 0;
            long ms = ((hours * 60 + Long.parseLong(matcher.group(2))) * 60 + Long.parseLong(matcher.group(3))) * 1000
                    + Long.parseLong(matcher.group(4)) + offset;
            ms = Math.max(ms, 0);
            String time = String.format(Locale.US, "%02d:%02d:%02d.%03d",
                    ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
            matcher.appendReplacement(buffer, time);
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }
}
