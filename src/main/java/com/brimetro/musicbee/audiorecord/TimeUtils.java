package com.brimetro.musicbee.audiorecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the recorder and players: durations as mm:ss, dates of drafts and recordings,
 * and the check of an ID card's validity period.
 */
public class TimeUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /** Seconds as mm:ss. */
    public static String formatTimeIntervalMinSec(int seconds) {
        return formatTimeIntervalMinSec((long) seconds);
    }

    /** Seconds as mm:ss. */
    public static String formatTimeIntervalMinSec(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Milliseconds as mm:ss.SS (hundredths). */
    public static String formatTimeIntervalMinSecMills(long mills) {
        if (mills < 0) {
            mills = 0;
        }
        long seconds = mills / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d.%02d", seconds / 60, seconds % 60, (mills % 1000) / 10);
    }

    /** A millisecond time stamp (given as text or number) as HH:mm:ss of that day. */
    public static String formatTimeIntervalHourMinSec(String timeMillis) {
        long time = parseLong(timeMillis);
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /** A millisecond time stamp as yyyy-MM-dd HH:mm. */
    public static String formatDateForName(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatDateForName(String timeMillis) {
        if (timeMillis == null || timeMillis.isEmpty()) {
            return "";
        }
        try {
            return formatDateForName(Long.parseLong(timeMillis.trim()));
        } catch (NumberFormatException e) {
            return timeMillis;
        }
    }

    /**
     * Compares two yyyy-MM-dd dates: 1 when the start cannot be read, 2 when the end cannot be
     * read, 3 when the end comes before the start, 0 otherwise.
     */
    public static int judgeDateSize(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
        format.setLenient(false);
        Date startDate;
        Date endDate;
        try {
            startDate = format.parse(start);
        } catch (ParseException | NullPointerException e) {
            return 1;
        }
        try {
            endDate = format.parse(end);
        } catch (ParseException | NullPointerException e) {
            return 2;
        }
        return endDate.before(startDate) ? 3 : 0;
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
