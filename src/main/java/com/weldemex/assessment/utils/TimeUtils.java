/*
 * Formats a duration in milliseconds as text in three styles: day, hour, minute and second counts
 * with Chinese unit labels; a zero-padded hours:minutes:seconds clock with no day unit; and the
 * unit form that drops seconds once minutes are present. Each method works out the larger units
 * first and subtracts them to get the remainder for the next unit. Leftover milliseconds are
 * truncated.
 */
package com.weldemex.assessment.utils;

public class TimeUtils {

    /**
     * 友好展示时间
     */
    public static String getLeftTime(long time) {
        StringBuilder builder = new StringBuilder();
        // For example, getLeftTime(90061000) gives totalSeconds 90061, totalMinutes 1501 and day
        // 1. Then hours is 25-24=1, minute is 1501-1440-60=1 and seconds is 90061-86400-3600-60=1,
        // so the result is 1天1小时1分01秒.
        long totalSeconds = time / 1000; //总秒数
        long totalMinutes = totalSeconds / 60;
        long day = totalMinutes / 60 / 24;
        if (day > 0) {
            builder.append(day);
            builder.append("天");
        }
        long hours = time / 60 / 60 / 1000 - 24 * day;
        if (hours > 0) {
            builder.append(hours);
            builder.append("小时");
        }
        long minute = totalMinutes - 60 * 24 * day - 60 * hours;
        if (minute > 0) {
            builder.append(minute);
            builder.append("分");
        }
        long seconds = totalSeconds - 60 * 24 * day * 60 - 60 * hours * 60 - 60 * minute;
        // For non-negative input, seconds is at least zero, so the seconds unit is always appended
        // and padded to two digits. For example, 5000 gives 05秒, and 0 gives 00秒.
        if (seconds >= 0) {
            if (seconds < 10) {
                builder.append("0");
            }
            builder.append(seconds);
            builder.append("秒");
        }
        return builder.toString();
    }

    /**
     * 以 时:分:秒 格式展示时间，不使用天做单位
     */
    public static String getLeftTime1(long time) {
        StringBuilder builder = new StringBuilder();
        // Hours are not capped at 24, so 90061000 gives 25:01:01. Zero units still print as 00:
        // 65000 gives 00:01:05. A negative unit appends nothing at all.
        long hours = time / 60 / 60 / 1000;
        if (hours >= 0 && hours < 10) {
            builder.append("0");
            builder.append(hours);
            builder.append(":");
        } else if (hours >= 10) {
            builder.append(hours);
            builder.append(":");
        }
        long totalSeconds = time / 1000; //总秒数
        long totalMinutes = totalSeconds / 60;
        long minute = totalMinutes - 60 * hours;
        if (minute >= 0 && minute < 10) {
            builder.append("0");
            builder.append(minute);
            builder.append(":");
        } else if (minute >= 10) {
            builder.append(minute);
            builder.append(":");
        }
        long seconds = totalSeconds - 60 * hours * 60 - 60 * minute;
        if (seconds >= 0 && seconds < 10) {
            builder.append("0");
            builder.append(seconds);
        } else if (seconds >= 10) {
            builder.append(seconds);
        }
        return builder.toString();
    }

    /**
     * 友好展示时间，有分钟时不展示秒
     */
    public static String getLeftTime2(long time) {
        StringBuilder builder = new StringBuilder();
        long totalSeconds = time / 1000; //总秒数
        long totalMinutes = totalSeconds / 60;
        long day = totalMinutes / 60 / 24;
        if (day > 0) {
            builder.append(day);
            builder.append("天");
        }
        long hours = time / 60 / 60 / 1000 - 24 * day;
        if (hours > 0) {
            builder.append(hours);
            builder.append("小时");
        }
        long minute = totalMinutes - 60 * 24 * day - 60 * hours;
        if (minute > 0) {
            builder.append(minute);
            builder.append("分");
        }
        long seconds = totalSeconds - 60 * 24 * day * 60 - 60 * hours * 60 - 60 * minute;
        // Seconds appear only when the minute count is zero. For example, 3605000 gives 1小时05秒,
        // while 3665000 gives 1小时1分 with its 5 seconds dropped.
        if (minute <= 0) {
            if (seconds >= 0) {
                if (seconds < 10) {
                    builder.append("0");
                }
                builder.append(seconds);
                builder.append("秒");
            }
        }
        return builder.toString();
    }

}
