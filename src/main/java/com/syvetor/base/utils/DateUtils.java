/*
 * Formats and parses dates with SimpleDateFormat patterns supplied by StringDecoder, building a
 * new formatter on every call so that the methods share no state. Two methods format the time from
 * the TimeSync singleton, and the others use the device clock or the value passed in. The
 * remaining methods do plain millisecond arithmetic on epoch timestamps.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String getCurrentDate() {
        Date nowTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(nowTime);
    }

    public static String getServerTimeText(){
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Uses TimeSync.getInstance().getCurrentTime() rather than new Date(), so the text follows
        // the synced time instead of the device clock.
        return format.format(TimeSync.getInstance().getCurrentTime());
    }

    public static String getServerDateText(){
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(TimeSync.getInstance().getCurrentTime());
    }

    public static String formatDate(Date time){
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(time);
    }

    public static String formatDateTime(Date time){
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(time);
    }

    public static String getCurrentDateTime(){
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(currentTime);
    }

    public static String getCurrentTimeText(){
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(currentTime);
    }

    /**
     * 比较 2个时间戳是否是同一天
     * @param timestamp1
     * @param timestamp2
     * @return
     */
    public static boolean isSameDay(long timestamp1,long timestamp2) {
        // The two timestamps are compared by equality of their formatted text in the default time
        // zone, so the pattern decides how close they must be to count as the same day.
        SimpleDateFormat fmt = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        String strDate1 = fmt.format(timestamp1);
        String strDate2 = fmt.format(timestamp2);
        if (strDate1.equals(strDate2))
            return true;
        else
            return false;
    }

    public static Date parseDate(String dateText){
        SimpleDateFormat fmt = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        // Parsing from position 0 with a ParsePosition returns null instead of throwing when the
        // text does not match the pattern.
        return fmt.parse(dateText, new ParsePosition(0));
    }


    /** The text's time in milliseconds, or 0 when the text does not match the pattern. */
    public static long parseTimestamp(String dateText){
        SimpleDateFormat fmt = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        Date date = fmt.parse(dateText, new ParsePosition(0));
        return date != null ? date.getTime() : 0;
    }

    public static String formatTimestamp(long timeMillis){
        SimpleDateFormat fmt = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        return fmt.format(new Date(timeMillis));
    }

    /**
     * 获取时间戳的 分钟部分
     * @param timestamp 时间戳
     * @return 分钟
     */
    public static String getMinutePart(long timestamp) {

        final long mod = 24 * 60 * 60 * 1000; // 时间戳运算最好 long 型
        long remainMillis = timestamp;
        // Removes whole days and then whole hours, leaving milliseconds within the hour, and
        // dividing by 60000 gives the minute; for example, 3,723,000 ms is 1 h 2 min 3 s, which
        // leaves 123,000 ms and returns "2". Days are counted from the epoch, not in the local
        // time zone.
        remainMillis = remainMillis - ((remainMillis / mod) * mod);
        remainMillis = remainMillis - ((remainMillis / (1 * 60 * 60 * 1000)) * (1 * 60 * 60 * 1000));
        return remainMillis / (60 * 1000) + "";
    }

    public static int daysBetween(Date smdate, Date bdate) {
        // Integer division by 86,400,000 ms truncates toward zero, so 36 hours gives 1, and a
        // bdate earlier than smdate gives a negative count.
        long difference = (bdate.getTime() - smdate.getTime()) / 86400000;
        return (int) difference;
    }
}
