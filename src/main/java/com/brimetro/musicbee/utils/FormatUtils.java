/*
 * Static helpers that turn numbers and times into display strings, using per-call DecimalFormat
 * patterns and rounding modes, plus a lookup from a 1-based month to a string resource id. No
 * state is kept between calls.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brimetro.musicbee.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FormatUtils {

    /**
     * Only the first space-separated token is parsed, so "12.34567 x" shows "12.346" plus the
     * unit. Null or empty input shows "0", and a non-numeric token throws NumberFormatException.
     */
    public static String formatPIXT(Context context, String pixbe) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(pixbe)) {
            float pixt = Float.valueOf(pixbe.split(" ")[0]);
            String format = FormatUtils.formatPIXT(pixt);
            sb.append(format);
        } else {
            sb.append("0");
        }
        sb.append(" ").append(context.getString(R.string.pixbe_pixt_unit));
        return sb.toString();
    }

    public static <T> String formatPIXT(T value) {
        // Keeps at most three fraction digits, drops trailing zeros and leaves the integer part
        // unlimited. HALF_DOWN sends exact ties toward zero, so 0.0625 gives "0.062".
        DecimalFormat decimalFormat = new DecimalFormat("##.###");
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        return decimalFormat.format(value);
    }

    public static String formatTime(long millis) {
        // Minutes are not wrapped into hours: 3,725,000 ms gives 62 minutes and 3725 - 3720 = 5
        // seconds, so "62:05".
        return String.format(Locale.CHINA, "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    public static float formatTimeToSeconds(long millis) {
        return millis / 1000f;
    }

    public static long formatToSeconds(long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    public static String score2dimensionality(String score) {
        DecimalFormat decimalFormat = new DecimalFormat("#.000000");
        if (score == null) {
            return "";
        }
        // Part i is n/d divided by 60 to the power i, so "30/1,30/1,0/1" gives 30 + 0.5 = 30.5,
        // shown as "30.500000". A part without a slash throws.
        String[] scoreTemp = score.split(",");
        double data = 0;
        for (int i = 0; i < scoreTemp.length; i++) {
            String[] s = scoreTemp[i].split("/");
            double n = Double.parseDouble(s[0]);
            double root = Double.parseDouble(s[1]);
            double d = n / root;
            data = data + d / Math.pow(60, i);
        }
        return decimalFormat.format(data);
    }

    /**
     * 保留2位小数， 默认向上取 0.00
     */
    public static <T> String formatMoney(T value) {
        return formatMoney(value, true);
    }

    public static <T> String formatMoney(T value, boolean up) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (up) {
            // UP rounds away from zero, so 1.231 gives "1.24". Otherwise the default HALF_EVEN
            // gives "0.12" for 0.125.
            format.setRoundingMode(RoundingMode.UP);
        }
        return format.format(value);
    }

    public static <T> String formatMoney(T value, RoundingMode mode) {
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(mode);
        return format.format(value);
    }

    public static String parseTimeToSeconds(Object price) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            // Any value that is not a Long, null included, ends in the empty string. 1250 gives
            // 1.25 and, under HALF_EVEN, "1.2".
            float s = FormatUtils.formatTimeToSeconds((Long) price);
            return decimalFormat.format(s);
        } catch (ClassFormatError error) {
        } catch (Exception e) {
        }
        return "";
    }

    public static int getMonthResId(int month) {
        try {
            // January is 1. A month outside 1 to 12 overflows the index and is rethrown as
            // IllegalArgumentException.
            return new int[]{R.string.month_january,
                    R.string.month_february,
                    R.string.month_march,
                    R.string.month_april,
                    R.string.month_may,
                    R.string.month_june,
                    R.string.month_july,
                    R.string.month_august,
                    R.string.month_september,
                    R.string.month_october,
                    R.string.month_november,
                    R.string.month_december}[month - 1];
        } catch (Exception e) {
            throw new IllegalArgumentException("month is illegal argument");
        }

    }

}
