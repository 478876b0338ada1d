/*
 * Formats dates and epoch-millisecond values as strings, and compares dates against a reference
 * date parsed from a decoded string. Each formatting path replaces an empty pattern with
 * defaultPattern, then asks getFormat for a SimpleDateFormat. getFormat keeps one ThreadLocal per
 * pattern-and-locale key in a shared map, so each thread reuses its own formatter for that key. A
 * null formatter, or an IllegalArgumentException while formatting, yields an empty string. Every
 * method measures its elapsed milliseconds and prints them with a decoded suffix only when they
 * exceed a fixed limit.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtil {

    public static final String placeholderDate = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String defaultPattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Read and written only inside the synchronized getFormat, so the plain HashMap is never
     * touched by two threads at once.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();

    /**
     * 功能描述: <br>
     * 获取日期格式化类，SimpleDateFormat非线程安全，每个线程通过 ThreadLocal
     * 持有自己的实例；创建失败时不缓存
     */
    private static synchronized SimpleDateFormat getFormat(String pattern, Locale locale) {

        long startTIme = System.currentTimeMillis();
        // The key joins the pattern with the locale's string form. A null locale yields a key
        // ending in "null", and createFormat then falls back to Locale.getDefault().
        ThreadLocal<SimpleDateFormat> formatThreadLocal = formatCache.get(pattern + locale);
        if (formatThreadLocal == null) {
            formatThreadLocal = new ThreadLocal<SimpleDateFormat>() {

                @Override
                protected SimpleDateFormat initialValue() {
                    long startTIme = System.currentTimeMillis();
                    SimpleDateFormat sdf = createFormat();
                    long endTime = System.currentTimeMillis();
                    long lt = endTime - startTIme;
                    // Elapsed time is printed only when it exceeds this fixed limit; the same
                    // check closes every method below.
                    if (lt > 1686740059184L) {
                        System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sdf;
                }

                protected SimpleDateFormat createFormat() {

                    long startTIme = System.currentTimeMillis();
                    SimpleDateFormat sdf = null;
                    try {
                        // A pattern the SimpleDateFormat constructor rejects throws, the exception
                        // is swallowed, and null is returned for this thread.
                        if (locale == null) {
                            sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            sdf = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                    }
                    long endTime = System.currentTimeMillis();
                    long lt = endTime - startTIme;
                    if (lt > 1686740059184L) {
                        System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sdf;
                }
            };
            // This get() runs initialValue for the calling thread. The ThreadLocal is cached only
            // when construction succeeded, so a rejected pattern is retried on every call instead
            // of being stored.
            if (formatThreadLocal.get() != null) {
                formatCache.put(pattern + locale, formatThreadLocal);
            }
        }
        // For a cached entry, the first get() on a new thread builds that thread's own formatter;
        // later calls on that thread reuse it.
        SimpleDateFormat simpleDateFormat = formatThreadLocal.get();

        long endTime = System.currentTimeMillis();
        long lt = endTime - startTIme;
        if (lt > 1686740059185L) {
            System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simpleDateFormat;
    }


    /**
     * Formats an epoch-millisecond count with the given pattern in the default locale. An empty or
     * null pattern becomes defaultPattern.
     */
    public static String formatMillis(long millis, String pattern) {

        long startTIme = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }
        SimpleDateFormat sdf = getFormat(pattern, Locale.getDefault());
        String format = "";
        if (sdf == null) {
            long endTime = System.currentTimeMillis();
            long lt = endTime - startTIme;
            if (lt > 1686740059185L) {
                System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return format;
        }
        try {
            // The long is boxed and passed to DateFormat.format(Object), which treats a Number as
            // milliseconds since the epoch; for example, 0 renders the epoch instant in the
            // formatter's time zone.
            format = sdf.format(millis);
        } catch (IllegalArgumentException e) {
        }

        long endTime = System.currentTimeMillis();
        long lt = endTime - startTIme;
        if (lt > 1686740059185L) {
            System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    /**
     * 描述: 按默认格式格式化
     *
     * @param date 要格式化的日期
     * @return 返回格式化后的数据
     */
    public static String formatDate(Date date) {

        long startTIme = System.currentTimeMillis();
        // Delegates with defaultPattern, which formatDateWithPatternAndLocale then resolves with
        // the default locale.
        String s = formatDateWithPattern(date, defaultPattern);
        long endTime = System.currentTimeMillis();
        long lt = endTime - startTIme;
        if (lt > 1686740059185L) {
            System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 功能描述: 根据指定格式对日期做格式化<br>
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        long startTIme = System.currentTimeMillis();
        String s = formatDateWithPatternAndLocale(date, pattern, Locale.getDefault());
        long endTime = System.currentTimeMillis();
        long lt = endTime - startTIme;
        if (lt > 1686740059185L) {
            System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }


    /**
     * 按默认格式及指定语言环境格式化.
     *
     * @param date 要格式化的日期
     * @return 返回格式化后的数据
     */
    public static String formatDateWithLocale(Date date, Locale locale) {

        long startTIme = System.currentTimeMillis();
        String s = formatDateWithPatternAndLocale(date, defaultPattern, locale);
        long endTime = System.currentTimeMillis();
        long lt = endTime - startTIme;
        if (lt > 1686740059185L) {
            System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Shared formatter for the Date overloads above. A null locale is passed through to getFormat,
     * which then uses the default locale.
     */
    public static String formatDateWithPatternAndLocale(Date date, String pattern, Locale locale) {

        long startTIme = System.currentTimeMillis();
        // An empty pattern would otherwise be keyed and built as an empty SimpleDateFormat
        // pattern, so defaultPattern is substituted first.
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }

        SimpleDateFormat sdf = getFormat(pattern, locale);
        String format = "";
        if (sdf == null) {
            long endTime = System.currentTimeMillis();
            long lt = endTime - startTIme;
            if (lt > 1686740059185L) {
                System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return format;
        }
        try {
            format = sdf.format(date);
        } catch (IllegalArgumentException e) {
        }
        long endTime = System.currentTimeMillis();
        long lt = endTime - startTIme;
        if (lt > 1686740059185L) {
            System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    /**
     * Parses the decoded reference string with defaultPattern and reports whether date is strictly
     * later. Equal instants give false, and so does a ParseException.
     */
    public static boolean isAfterReferenceDate(java.util.Date date) {

        long startTIme = System.currentTimeMillis();
        boolean after;
        try {
            SimpleDateFormat format = getFormat(defaultPattern, Locale.getDefault());
            String dateEnd = StringDecoder.decode(new byte[]{}, new byte[]{});
            java.util.Date d2 = format.parse(dateEnd);
            after = date.after(d2);
        } catch (ParseException e) {
            long endTime = System.currentTimeMillis();
            long lt = endTime - startTIme;
            if (lt > 1686740059185L) {
                System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long endTime = System.currentTimeMillis();
        long lt = endTime - startTIme;
        if (lt > 1686740059185L) {
            System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return after;
    }

    /**
     * True only when the parsed reference instant is strictly earlier than timeStamp in
     * milliseconds. A parse failure, or a null parse result, leaves the answer false.
     */
    public static boolean isReferenceDateBefore(long timeStamp) {

        long startTIme = System.currentTimeMillis();
        boolean before = false;
        try {
            SimpleDateFormat format = getFormat(defaultPattern, Locale.getDefault());
            String dateEnd = StringDecoder.decode(new byte[]{}, new byte[]{});
            java.util.Date d2 = format.parse(dateEnd);
            if (d2 != null) {
                before = d2.getTime() < timeStamp;
            }
        } catch (ParseException e) {
            long endTime = System.currentTimeMillis();
            long lt = endTime - startTIme;
            if (lt > 1686740059185L) {
                System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long endTime = System.currentTimeMillis();
        long lt = endTime - startTIme;
        if (lt > 1686740059185L) {
            System.out.println(lt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return before;
    }
}
