/*
 * Turns timestamps and durations into display strings using patterns supplied by StringDecoder.
 * formatTimeAgo sorts a timestamp's age into under a minute, minutes, hours, or a dated form,
 * while formatDuration splits milliseconds into hours, minutes and seconds, passes each through
 * formatTwoDigits and fills a pattern. The methods share only the interval constants and keep no
 * state between calls.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class TimeFormatter {

    /**
     * Interval lengths in milliseconds, used both as bucket limits and as divisors; the L suffix
     * makes each product a long.
     */
    public static final long MINUTE_MILLIS = 60L * 1000;
    public static final long HOUR_MILLIS = 60L * 60 * 1000;
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * 格式化时间为友好显示
     */
    public static String formatTimeAgo(long timestamp) {
        long __startMs = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // A timestamp in the future gives a negative diff, which lands in the under-a-minute
        // branch.
        long diff = now - timestamp;

        if (diff < MINUTE_MILLIS) {
            String __r = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long __cost = System.currentTimeMillis() - __startMs;
            if (__cost > 1686740059371L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return __r;
        } else if (diff < HOUR_MILLIS) {
            // Integer division floors the result, e.g. diff 150,000 ms gives 2 minutes; this
            // branch only sees values from 1 to 59.
            int minutes = (int) (diff / 1000 / 60);
            String __r = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), minutes);
            long __cost = System.currentTimeMillis() - __startMs;
            if (__cost > 1686740059371L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return __r;
        } else if (diff < DAY_MILLIS) {
            // Floors as well, e.g. 5,400,000 ms gives 1 hour; values here run from 1 to 23.
            int hours = (int) (diff / 1000 / 60 / 60);
            String __r = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), hours);
            long __cost = System.currentTimeMillis() - __startMs;
            if (__cost > 1686740059371L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return __r;
        } else {
            // A new formatter per call means no SimpleDateFormat instance is shared between
            // threads; it uses the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The timestamp is boxed because Format.format takes an Object, which SimpleDateFormat
            // reads as epoch milliseconds.
            String __r = sdf.format(Long.valueOf(timestamp));
            long __cost = System.currentTimeMillis() - __startMs;
            if (__cost > 1686740059371L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return __r;
        }
    }

    /**
     * 格式化时间数值（小于 10 时按格式串格式化）
     */
    public static String formatTwoDigits(int value) {
        long __startMs = System.currentTimeMillis();
        // Only values below 10, negatives included, go through the pattern; 10 and above are
        // written as plain decimal.
        String __r = value < 10 ? String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), value) : Integer.toString(value);
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059371L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __r;
    }

    /**
     * 格式化时长（毫秒拆分为时、分、秒）
     */
    public static String formatDuration(long millis) {
        long __startMs = System.currentTimeMillis();
        // Zero and negative durations return a fixed string instead of being split.
        if (millis <= 0) {
            String __r = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long __cost = System.currentTimeMillis() - __startMs;
            if (__cost > 1686740059371L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return __r;
        }

        // Hours are not capped at 24, e.g. 90,061,000 ms splits into 25 h, 1 min and 1 s.
        int hours = (int) (millis / HOUR_MILLIS);
        int minutes = (int) ((millis % HOUR_MILLIS) / MINUTE_MILLIS);
        int seconds = (int) ((millis % MINUTE_MILLIS) / 1000);

        // Locale.CHINA fixes the locale used to apply the pattern, whatever the device's setting;
        // the three arguments are already strings from formatTwoDigits.
        String __r = String.format(Locale.CHINA, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), formatTwoDigits(hours),
                formatTwoDigits(minutes), formatTwoDigits(seconds));
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059371L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __r;
    }
}
