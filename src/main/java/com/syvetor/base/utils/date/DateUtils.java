package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtils {
    private static final String decodedText = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 线程局部变量缓存 {@link java.text.SimpleDateFormat} 实例，
     * 避免该类线程安全问题又减少频繁创建对象。
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    /**
     * 并行锁的哨兵
     */
    private static final Object formatLock = new Object();

    /**
     * 从缓存中获得一个 {@link java.text.SimpleDateFormat} 实例
     *
     * @param pattern      要解析的日期格式字符串
     * @return SimpleDateFormat
     * @throws RuntimeException
     */
    private static SimpleDateFormat getFormat(final String pattern) throws RuntimeException {
        SimpleDateFormat format = formatCache.get();
        if (format == null) {
            synchronized (formatLock) {
                format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                formatCache.set(format);
            }
        }
        format.applyPattern(pattern);
        return format;
    }

    private static int getCalendarField(Date date, int field) {
        Calendar c = Calendar.getInstance();
        int year = 0;
        if (date != null) {
            c.setTime(date);
            year = c.get(field);
        }
        return year;
    }

    private static String addToDateString(String date, int field, int amount) {
        DateStyle format = detectStyle(date);
        if (format != null) {
            Date temp = parseDateWithStyle(date, format);
            Date tar = addToDate(temp, field, amount);
            return formatDateWithStyle(tar, format);
        }
        return null;
    }

    private static Date addToDate(final Date date, final int field, final int amount) {
        Date tar = null;

        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(field, amount);
            tar = c.getTime();
        }

        return tar;
    }

    /**
     * 判断给定日期字符串与标准日期字符串是否匹配
     *
     * @param date 带验证字符串
     * @return boolean
     */
    public static boolean isValidDate(String date) {
        if (date != null) {
            DateStyle format = detectStyle(date);
            if (format != null) {
                return true;
            }
        }
        return false;
    }
    /**
     * 从候选时间戳中找出间隔最小的一对，并从中选出一个日期
     */
    private static Date pickClosestDate(List<Long> allDates) {
        Map<Long, long[]> gaps = new HashMap<Long, long[]>();
        List<Long> gapSet = new ArrayList<Long>();
        long closestDate = 0;
        if ((allDates != null) && (allDates.size() > 0)) {
            if (allDates.size() > 1) {
                for (int i = 0; i < allDates.size(); i++) {
                    for (int j = i + 1; j < allDates.size(); j++) {
                        long tmp = Math.abs(allDates.get(i) - allDates.get(j));
                        gapSet.add(tmp);
                        long[] tuples = new long[2];
                        tuples[0] = allDates.get(i);
                        tuples[1] = allDates.get(j);
                        gaps.put(tmp, tuples);
                    }
                }
                long minGap = -1;
                if (!gapSet.isEmpty()) {
                    // init first value;
                    minGap = gapSet.get(0);
                    // check for others
                    for (int i = 1; i < gapSet.size(); i++) {
                        if (minGap > gapSet.get(i))
                            minGap = gapSet.get(i);
                    }
                }
                if (minGap != -1) {
                    long[] tp = gaps.get(minGap);
                    // set the first date as default
                    closestDate = tp[0];
                    if (gapSet.size() > 1) {
                        // 取绝对值较大的一个
                        if (Math.abs(closestDate) <= Math.abs(tp[1])) {
                            closestDate = tp[1];
                        }
                    } else {
                        // 只有一对候选时不作判断
                        closestDate = 0;
                    }
                }
            } else {
                // only have one date
                closestDate = allDates.get(0);
            }
        }
        return closestDate == 0 ? null : new Date(closestDate);
    }

    /**
     * 匹配具体的时间戳格式返回相应的DateStyle枚举值
     * @param date 检查字符串
     * @return 日期格式
     */
    public static DateStyle detectStyle(String date) {
        DateStyle tarFormat = null;
        Map<Long, DateStyle> tuples = new HashMap<Long, DateStyle>();
        List<Long> set = new ArrayList<Long>();
        for (DateStyle format : DateStyle.values()) {
            if (format.isShowOnly()) {
                continue;
            }
            Date temp = null;
            if (date != null) {
                Date parse = null;
                try {
                    ParsePosition pos = new ParsePosition(0);
                    parse = getFormat(format.getValue()).parse(date, pos);
                    if (pos.getIndex() == date.length()) {
                        temp = parse;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    temp = parse;
                }
            }
            if (temp != null) {
                set.add(temp.getTime());
                tuples.put(temp.getTime(), format);
            }
        }

        Date date1 = pickClosestDate(set);
        if (date1 != null) {
            tarFormat = tuples.get(date1.getTime());
        }
        return tarFormat;
    }

    /**
     * 自动识别日期字符串
     * @param date 可转换日期字符串
     * @return 有效的date或者为空
     */
    public static Date parseDate(String date) {
        DateStyle style = detectStyle(date);
        return parseDateWithStyle(date, style);
    }

    /**
     * 自解析内定格式日期
     *
     * @param date 解析日期字符串
     * @param style
     * @return 有效的Date或者为空
     */
    public static Date parseDateWithStyle(String date, DateStyle style) {
        return style != null ? parseDateWithPattern(date, style.getValue()) : null;
    }

    /**
     * 自定义pattern格式日期
     *
     * @param date 解析日期字符串
     * @param pattern
     * @return 有效的Date或者为空
     */
    public static Date parseDateWithPattern(String date, String pattern) {
        Date temp = null;
        if (date != null) {
            try {
                temp = getFormat(pattern).parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return temp;
    }

    /**
     * 根据指定pattern转字符串
     *
     * @param date 来源数据
     * @param pattern
     * @return 目标字符串
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        String tar = null;
        if (date != null) {
            try {
                tar = getFormat(pattern).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tar;
    }

    /**
     * 根据指定日期格式转换字符串
     *
     * @param date 输入日期
     * @param style
     * @return 目标字符串
     */
    public static String formatDateWithStyle(Date date, DateStyle style) {
        return style != null ? formatDateWithPattern(date, style.getValue()) : null;

    }

    /**
     * 按照给定的目标样式转换字符串
     *
     * @param date 来源字符串
     * @param pattern
     * @return 目标字符串
     */
    public static String convertDateFormat(String date, String pattern) {
        DateStyle dateStyle = detectStyle(date);
        return convertDateFromStyle(date, dateStyle, pattern);
    }


    /**
     * 转换目标日期字符串至另一种格式
     *
     * @param date
     * @param dateStyle
     * @return 有效日期字符串或者空
     */
    public static String convertDateStyle(String date, DateStyle dateStyle) {
        DateStyle fromStyle = detectStyle(date);
        return convertDateBetweenStyles(date, fromStyle, dateStyle);
    }

    /**
     * 按照来源样式转换目标日期字符串值为指定的格是字符串
     *
     * @param date 来源字符串
     * @param sourcePattern 来源字符串样式
     * @param targetPattern 目标样式
     * @return 辗转匹配后的字符串或者为空
     */
    public static String convertDatePattern(String date, String sourcePattern, String targetPattern) {
        Date temp = parseDateWithPattern(date, sourcePattern);
        return formatDateWithPattern(temp, targetPattern);
    }

    /**
     * 按照指定目标样式转换字符串
     *
     * @param date 来源字符串
     * @param sourceDateStyle 来源字符串样式
     * @param pattern 目标样式
     * @return 辗转匹配后的字符串或者为空
     */
    public static String convertDateFromStyle(String date, DateStyle sourceDateStyle, String pattern) {

        return sourceDateStyle != null ? convertDatePattern(date, sourceDateStyle.getValue(), pattern) : null;

    }

    /**
     * 按照指定目标样式转换字符串
     *
     * @param date 来源字符串
     * @param sourcePattern 来源字符串样式
     * @param targetStyle 目标样式
     * @return 辗转匹配后的字符串或者为空
     */
    public static String convertDateToStyle(String date, String sourcePattern, DateStyle targetStyle) {

        return targetStyle != null ? convertDatePattern(date, sourcePattern, targetStyle.getValue()) : null;

    }

    /**
     * 按照指定目标样式转换字符串
     *
     * @param date 来源字符串
     * @param sourceDateStyle 来源字符串样式
     * @param targetDateStyle 目标样式
     * @return 辗转匹配后的字符串或者为空
     */
    public static String convertDateBetweenStyles(String date, DateStyle sourceDateStyle, DateStyle targetDateStyle) {
        return sourceDateStyle != null && targetDateStyle != null ? convertDatePattern(date, sourceDateStyle.getValue(), targetDateStyle.getValue()) : null;

    }

    /**
     * 对目标日期根据需求加year
     *
     * @param date
     * @param amount
     * @return 添加后的日期或者为空
     */
    public static String addYears(String date, int amount) {
        return addToDateString(date, Calendar.YEAR, amount);

    }

    /**
     * 对目标日期根据需求加year
     *
     * @param date
     * @param amount
     * @return 添加后的日期或者为空
     */
    public static Date addYears(Date date, int amount) {
        return addToDate(date, Calendar.YEAR, amount);
    }

    /**
     * 对目标日期根据需求加month
     *
     * @param date
     * @param amount
     * @return 添加后的日期或者为空
     */
    public static String addMonths(String date, int amount) {
        return addToDateString(date, Calendar.MONTH, amount);

    }

    /**
     * 对目标日期根据需求加month
     *
     * @param date
     * @param amount
     * @return 添加后的日期或者为空
     */
    public static Date addMonths(Date date, int amount) {
        return addToDate(date, Calendar.MONTH, amount);
    }

    /**
     * 对目标日期根据需求加day
     *
     * @param date
     * @param amount
     * @return 添加后的日期或者为空
     */
    public static String addDays(String date, int amount) {
        return addToDateString(date, Calendar.DATE, amount);

    }

    /**
     * 对目标日期根据需求加day
     *
     * @param date
     * @param amount
     * @return 添加后的日期或者为空
     */
    public static Date addDays(Date date, int amount) {
        return addToDate(date, Calendar.DATE, amount);
    }

    /**
     * 对目标日期根据需求加hour
     *
     * @param date
     * @param amount
     * @return 添加后的日期或者为空
     */
    public static String addHours(String date, int amount) {
        return addToDateString(date, Calendar.HOUR_OF_DAY, amount);

    }

    /**
     * 对目标日期根据需求加hour
     *
     * @param date
     * @param amount
     * @return 添加后的日期或者为空
     */
    public static Date addHours(Date date, int amount) {
        return addToDate(date, Calendar.HOUR_OF_DAY, amount);
    }

    /**
     * 对目标日期根据需求加minute
     *
     * @param date
     * @param amount
     * @return 添加后的日期或者为空
     */
    public static String addMinutes(String date, int amount) {
        return addToDateString(date, Calendar.MINUTE, amount);

    }

    /**
     * 对目标日期根据需求加minute
     *
     * @param date
     * @param amount
     * @return 添加后的日期或者为空
     */
    public static Date addMinutes(Date date, int amount) {
        return addToDate(date, Calendar.MINUTE, amount);
    }

    /**
     * 对目标日期根据需求加second
     *
     * @param date
     * @param amount
     * @return 添加后的日期或者为空
     */
    public static String addSeconds(String date, int amount) {
        return addToDateString(date, Calendar.SECOND, amount);

    }

    /**
     * 对目标日期根据需求加second
     *
     * @param date
     * @param amount
     * @return 添加后的日期或者为空
     */
    public static Date addSeconds(Date date, int amount) {
        return addToDate(date, Calendar.SECOND, amount);
    }

    /**
     * 获取给定日期字符串对应的年份
     *
     * @param param
     * @return 返回对应年份值, 非法返回值为0
     */
    public static int getYear(String param) {
        Date date = parseDate(param);
        return getYear(date);

    }

    /**
     * 获取给定日期字符串对应的年份
     *
     * @param date
     * @return 返回对应年份值, 非法返回值为0
     */
    public static int getYear(Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    /**
     * 获取给定日期字符串对应的月份
     *
     * @param param
     * @return 返回对应月份值, 非法返回值为0
     */
    public static int getMonth(String param) {
        Date date = parseDate(param);
        return getMonth(date);

    }

    /**
     * 获取给定日期字符串对应的月份
     *
     * @param date
     * @return 返回对应月份值
     */
    public static int getMonth(Date date) {
        return getCalendarField(date, Calendar.MONTH) + 1;
    }

    /**
     * 获取给定日期字符串对应的日
     *
     * @param param
     * @return 返回对应日值, 非法返回值为0
     */
    public static int getDay(String param) {
        Date date = parseDate(param);
        return getDay(date);

    }

    /**
     * 获取给定日期字符串对应的日
     *
     * @param date
     * @return 返回对应日值, 非法返回值为0
     */
    public static int getDay(Date date) {
        return getCalendarField(date, Calendar.DATE);
    }

    /**
     * 获取给定日期字符串对应的小时
     *
     * @param param
     * @return 返回对应小时值, 非法返回值为0
     */
    public static int getHour(String param) {
        Date date = parseDate(param);
        return getHour(date);
    }

    /**
     * 获取给定日期字符串对应的小时
     *
     * @param date
     * @return 返回对应小时值, 非法返回值为0
     */
    public static int getHour(Date date) {
        return getCalendarField(date, Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取给定日期字符串对应的分钟
     *
     * @param param
     * @return 返回对应分钟值, 非法返回值为0
     */
    public static int getMinute(String param) {
        Date date = parseDate(param);
        return getMinute(date);
    }

    /**
     * 获取给定日期字符串对应的分钟
     *
     * @param date
     * @return 返回对应分钟值, 非法返回值为0
     */
    public static int getMinute(Date date) {
        return getCalendarField(date, Calendar.MINUTE);
    }

    /**
     * 获取给定日期字符串对应的秒钟
     *
     * @param param
     * @return 返回对应秒钟值, 非法返回值为0
     */
    public static int getSecond(String param) {
        Date date = parseDate(param);
        return getSecond(date);
    }

    /**
     * 获取给定日期字符串对应的秒钟
     *
     * @param date
     * @return 返回对应秒钟值, 非法返回值为0
     */
    public static int getSecond(Date date) {
        return getCalendarField(date, Calendar.SECOND);
    }

    /**
     * 获取当前日期为星期数
     *
     * @param param
     * @return 星期数
     */
    public static Week getWeek(String param) {
        DateStyle style = detectStyle(param);
        if (style != null) {
            Date date = parseDateWithStyle(param, style);
            return getWeek(date);
        }
        return null;
    }

    /**
     * 获取具体日期为星期数
     *
     * @param date
     * @return 星期数
     */
    public static Week getWeek(Date date) {
        Week week = null;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        switch (c.get(Calendar.DAY_OF_WEEK) - 1) {
            case 1:
                week = Week.MONDAY;
                break;
            case 2:
                week = Week.TUESDAY;
                break;
            case 3:
                week = Week.WEDNESDAY;
                break;
            case 4:
                week = Week.THURSDAY;
                break;
            case 5:
                week = Week.FRIDAY;
                break;
            case 6:
                week = Week.SATURDAY;
                break;
            case 0:
                week = Week.SUNDAY;
                break;
        }

        return week;

    }

    /**
     * 获取两个日期的间隔天数
     *
     * @param param1
     * @param param2
     * @return 间隔天数
     */
    public static int daysBetween(String param1, String param2) {
        Date date1 = parseDate(param1);
        Date date2 = parseDate(param2);

        return daysBetween(date1, date2);
    }

    /**
     * 获取两个日期的间隔天数
     *
     * @param date1
     * @param date2
     * @return 间隔天数
     */
    public static int daysBetween(Date date1, Date date2) {
        String str1 = formatDateOnly(date1);
        Date date11 = parseDateWithStyle(str1, DateStyle.YYYY_MM_DD);
        String str2 = formatDateOnly(date2);
        Date date22 = parseDateWithStyle(str2, DateStyle.YYYY_MM_DD);

        if (date11 != null && date22 != null) {
            long diff = Math.abs(date11.getTime() - date22.getTime());
            return (int)(diff / (24 * 60 * 60 * 1000));
        }

        return -1;
    }

    /**
     * 格式化日期字符串，只保留日期部分
     *
     * @param text	输入的日期字符串
     * @return YYYY_MM_DD 格式的日期字符串
     */
    public static String toDateOnly(String text)
    {
        return DateUtils.convertDateStyle(text, DateStyle.YYYY_MM_DD);
    }

    /**
     * 提取日期类型
     *
     * @param date
     *            日期
     * @return YYYY_MM_DD 格式的日期字符串
     */
    public static String formatDateOnly(Date date) {
        return formatDateWithStyle(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * 重做时间格式
     *
     * @param dateTime 检查字符串
     * @return 日期格式
     */
    public static String reformatDate(String dateTime,DateStyle style)
    {
        return convertDateStyle(dateTime,style);
    }

    /**
     * 单独获取时间，DateStyle：HH_MM_SS
     * @param date 可转换日期字符串
     * @return 时间字符串或者为空
     */
    public static String toTimeOnly(String date) {
        return convertDateStyle(date,DateStyle.HH_MM_SS);
    }

    public static String formatTimeOnly(Date date) {
        return formatDateWithStyle(date, DateStyle.HH_MM_SS);
    }

    /**
     * 计算总毫秒数给出天数
     *
     * @param millis
     * @return 天数
     */
    public static long toDays(long millis)
    {
        return millis / (24 * 60 * 60 * 1000);
    }

    /**
     * 计算总毫秒数给出天、时、分、秒数
     *
     * @param millis
     * @return 天、时、分、秒数组
     */
    public static long[] toDurationParts(long millis)
    {
        long day = millis / (24 * 60 * 60 * 1000);
        long hour = (millis % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minute = (millis % (60 * 60 * 1000)) / (60 * 1000);
        long second = (millis % (60 * 1000)) / 1000;
        return new long[]{day, hour, minute, second};
    }

    /**
     * 按固定格式格式化时间戳后再解析回毫秒数，失败时返回原值
     */
    public static long reformatTimestamp(long millis)
    {
        try
        {
            SimpleDateFormat sdf = getFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sdf.parse(sdf.format(new Date(millis))).getTime();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return millis;
        }
    }

    /**
     * 计算两个毫秒时间戳之间的天数差
     */
    public static int daysDifference(long startMillis, long endMillis)
    {
        return (int) ((endMillis - startMillis) / (24 * 60 * 60 * 1000));
    }

}
