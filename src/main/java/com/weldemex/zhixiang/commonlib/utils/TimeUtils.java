package com.weldemex.zhixiang.commonlib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting and parsing. Server times come either as ISO 8601 text
 * ("2021-07-12T10:00:00+08:00") or as a number of seconds ("1626055200"); both are accepted
 * wherever a String time is taken.
 */
public final class TimeUtils {

    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT_1 = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat LOGIN_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private static final String[] ISO_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd"
    };

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    public static String getTime(SimpleDateFormat format, long millis) {
        return getTime(format, new Date(millis));
    }

    public static String getTime(SimpleDateFormat format, Date date) {
        synchronized (format) {
            return format.format(date);
        }
    }

    /**
     * The current time in the given format.
     */
    public static String getTime(SimpleDateFormat format) {
        return getTime(format, System.currentTimeMillis());
    }

    /**
     * A start time as "MM-dd HH:mm".
     */
    public static String getTime(long millis) {
        return getTime(DEFAULT_DATE_FORMAT_1, millis);
    }

    /**
     * Milliseconds of a server time (ISO 8601 or seconds); 0 when empty or unreadable.
     */
    public static long getMillisecond(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String text = time.trim();
        if (text.matches("-?\\d+")) {
            long value = Long.parseLong(text);
            // Ten digits or fewer are seconds, longer values already milliseconds.
            return Math.abs(value) < 100000000000L ? value * 1000L : value;
        }
        if (text.endsWith("Z")) {
            text = text.substring(0, text.length() - 1) + "+00:00";
        }
        for (String pattern : ISO_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(text).getTime();
            } catch (ParseException | IllegalArgumentException ignored) {
                // try the next pattern
            }
        }
        return 0;
    }

    public static long convertMilliSec(String time) {
        return getMillisecond(time);
    }

    public static long convertUTCTimeToMilliSecond(String time) {
        return getMillisecond(time);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String conver2Date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String convertMills2Date(long millis) {
        return getTime(DEFAULT_DATE_FORMAT, millis);
    }

    /**
     * A server time in the given pattern, for example "HH:mm"; "" when the time is empty.
     */
    public static String getStringTime(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(getMillisecond(time)));
    }

    /**
     * "HH:mm" for today, "MM-dd HH:mm" within this year, "yyyy-MM-dd HH:mm" otherwise.
     */
    public static String getLiveTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Midnight at the start of the day dayOffset days from today, in milliseconds, as text.
     */
    public static String getTodayStartTime(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return String.valueOf(calendar.getTimeInMillis());
    }

    /**
     * The last millisecond of the day dayOffset days from today, as text.
     */
    public static String getTodayEndTime(int dayOffset) {
        return String.valueOf(Long.parseLong(getTodayStartTime(dayOffset + 1)) - 1);
    }

    /**
     * How long ago a server time was: "刚刚", "5分钟前", "3小时前", "2天前", or its date after 30 days.
     */
    public static String getPostDays(String time) {
        return relative(getMillisecond(time), 30);
    }

    /**
     * Like getPostDays, but the date is shown once the time is a week old.
     */
    public static String convertWeekTime(String time) {
        return relative(getMillisecond(time), 7);
    }

    private static String relative(long millis, int maxDays) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < maxDays * DAY) {
            return diff / DAY + "天前";
        }
        return getTime(SIMPLE_DATE_FORMAT, millis);
    }

    /**
     * Seconds as "mm:ss"; minutes go past 59 for long media, e.g. 3725 gives "62:05".
     */
    public static String convertSec2Min(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String convertSec2Hour(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * A remaining time in milliseconds as "HH:mm:ss"; negative counts as zero.
     */
    public static String getLeftTime(long millis) {
        return convertSec2Hour(Math.max(0, millis) / 1000);
    }

    /**
     * A remaining time in milliseconds as two-digit hours, minutes and seconds.
     */
    public static String[] getLeftTimes(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return new String[]{
                String.format(Locale.US, "%02d", seconds / 3600),
                String.format(Locale.US, "%02d", seconds % 3600 / 60),
                String.format(Locale.US, "%02d", seconds % 60)};
    }
}
