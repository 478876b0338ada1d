/*
 * Splits a millisecond duration into whole days, hours, minutes and seconds and joins the four
 * numbers into one string, each followed by a string from StringDecoder.decode; the Date overload
 * subtracts the start time from the end time and reuses the long version.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

/**
 * 持续时间格式化工具，将毫秒数拆分为天、小时、分钟、秒并拼接成字符串。
 */
public class DurationFormatter {

    private DurationFormatter() {
        // 工具类不允许实例化
    }

    /**
     * 将持续时间毫秒数按天、小时、分钟、秒拼接为字符串。
     *
     * @param millis 持续时间毫秒数
     * @return 格式化后的字符串
     */
    public static String formatDuration(long millis) {
        // Each part takes the remainder below the next larger unit, e.g. 90061000 ms gives 1 day,
        // 1 hour, 1 minute and 1 second; a negative duration yields negative parts, since Java
        // division truncates toward zero.
        long days = millis / (24 * 60 * 60 * 1000);
        long hours = (millis % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minutes = (millis % (60 * 60 * 1000)) / (60 * 1000);
        long seconds = (millis % (60 * 1000)) / 1000;
        return days + StringDecoder.decode(new byte[]{}, new byte[]{}) + hours + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutes + StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 格式化两个时间之间的持续时间。
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 格式化后的持续时间字符串
     */
    public static String formatDuration(Date startTime, Date endTime) {
        long diffMillis = endTime.getTime() - startTime.getTime();
        return formatDuration(diffMillis);
    }
}
