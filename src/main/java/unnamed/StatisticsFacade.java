/*
 * Static pass-throughs to the Hub singleton. Each method forwards its arguments, in the same order
 * and unchanged, to one Hub method, and adds no checks or defaults. The method names here do not
 * match the Hub calls: submitBatch calls configure, countEvents calls check, logEvent calls add
 * and logEventWithValue calls remove.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class StatisticsFacade {
    public static void submitBatch(int first, int second, int third, List<String> items) {
        long startTime = System.currentTimeMillis();
        Hub.getInstance().configure(first, second, third, items);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058994L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the int from Hub.check as is, with no interpretation or defaulting here.
     */
    public static int countEvents(String eventName, String category, String label, boolean firstFlag, boolean secondFlag) {
        long startTime = System.currentTimeMillis();
        int count = Hub.getInstance().check(eventName, category, label, firstFlag, secondFlag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058994L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public static void logEvent(String eventName, String category, String label) {
        long startTime = System.currentTimeMillis();
        Hub.getInstance().add(eventName, category, label);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058994L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards all five arguments to Hub.remove and returns nothing.
     */
    public static void logEventWithValue(String eventName, String category, String label, int value, String extra) {
        long startTime = System.currentTimeMillis();
        Hub.getInstance().remove(eventName, category, label, value, extra);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058994L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
