/*
 * Keeps a single shared tracker that adds up the eCPM of each reported ad into a per-day running
 * total, derives an ARPU figure from it and saves the count, total, ARPU and day to MMKV as JSON.
 * A report with an ad loader passes its position id and eCPM through recordEcpm and withDecimal
 * into accumulate, which does all updates under the write lock. The constructor restores saved
 * state once, when getInstance first touches Holder. The listener gets the new ARPU as a string
 * only when isShownToday holds and the value has changed.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ArpuTracker implements AdReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only accumulate takes this lock, on its write side; getArpu reads arpu without it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Turns the current time into the day strings kept in cacheDay and under lastShowDateKey; two
     * days count as the same only if their formatted strings are equal.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV store = com.telmeno.core.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastShowDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private int showCount = 0;
    /**
     * After the constructor runs, totalEcpm and arpu are never null, so accumulate can call add
     * and compareTo on them directly.
     */
    private BigDecimal totalEcpm;
    private BigDecimal arpu;
    /**
     * Day of the last accumulate; when it differs from today, the next accumulate starts a new
     * day's totals.
     */
    private String cacheDay;

    /**
     * The JVM builds instance once, on first class initialisation, which happens the first time
     * getInstance reads it.
     */
    private static class Holder {
        private static final ArpuTracker instance = new ArpuTracker();
    }

    /**
     * Shape of the saved JSON; decimals are kept as strings so BigDecimal values round-trip
     * exactly.
     */
    private static class Stats {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDay;

        public static String toJson(int adShowCount, String ecpm, String arpu, String day) {
            long startTime = System.currentTimeMillis();
            Stats stats = new Stats();
            stats.adShowCount = adShowCount;
            stats.accumulativeEcpm = ecpm;
            stats.accumulativeArpu = arpu;
            stats.cacheDay = day;

            String str = JSON.toJSONString(stats);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686740059097L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return str;
        }
    }

    @Override
    public void report(AdLoader unloader, ResultListener callback) {
        long startTime = System.currentTimeMillis();
        if (unloader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686740059097L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        recordEcpm(unloader.getPositionId(), unloader.getEcpm(), callback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686740059097L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void report(ResultListener callback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686740059097L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getSourceId() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686740059097L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 10;
    }

    private void recordEcpm(String positionId, double ecpm, ResultListener callback) {
        long startTime = System.currentTimeMillis();
        // withDecimal runs the lambda at once on this thread, so accumulate finishes before
        // recordEcpm returns.
        withDecimal(ecpm, value -> accumulate(positionId, callback, value));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686740059097L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * If no JSON is stored or it parses to null, the counters stay at zero and cacheDay stays
     * null, so the first accumulate starts a fresh day.
     */
    private ArpuTracker() {
        String json = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(json)) {
            Stats stats = JSON.parseObject(json, Stats.class);
            if (stats != null) {
                showCount = stats.adShowCount;
                totalEcpm = new BigDecimal(stats.accumulativeEcpm);
                arpu = new BigDecimal(stats.accumulativeArpu);
                cacheDay = stats.cacheDay;
            }
        }
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    /**
     * Under the write lock, resets totals on a new day, adds one show and its eCPM, recomputes
     * ARPU, may notify the listener, then saves the state before unlocking.
     */
    private void accumulate(String positionId, ResultListener callback, BigDecimal value) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + value);

            // A null or empty cacheDay also counts as a different day, so a fresh install starts
            // from zero.
            if (!isSameDay(cacheDay)) {
                showCount = 0;
                totalEcpm = new BigDecimal(0);
                arpu = new BigDecimal(0);
            }

            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());

            showCount++;
            totalEcpm = totalEcpm.add(value);

            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());

            // ARPU = accumulated eCPM * 100 / 1000, three decimals, rounded up
            BigDecimal expectedArpu = totalEcpm.multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            // Example: a total of 12.5 gives 1250.0 / 1000 = 1.250, and a total of 0.0001 gives
            // 0.00001, which rounds up to 0.001.
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + expectedArpu.toString());

            // isShownToday has a side effect: when no date is stored, it writes today's date and
            // returns true.
            if (isShownToday()) {
                AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so a restored 1.25 equals a computed 1.250 and fires no
                // callback.
                if (expectedArpu.compareTo(arpu) != 0) {
                    AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onResult(expectedArpu.toString());
                    }
                }
            } else {
                AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // arpu and cacheDay are updated whether or not the listener was called, so the next
            // comparison is made against this value.
            arpu = expectedArpu;
            cacheDay = dateFormat.format(System.currentTimeMillis());

            // The state is saved on every call, inside the lock, so the saved JSON matches the
            // fields last written.
            String json = Stats.toJson(showCount, totalEcpm.toString(), arpu.toString(), cacheDay);
            store.putString(statsKey, json);
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686740059097L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public interface Callback2 {

        /**
         * Receives the eCPM as a BigDecimal; accumulate is the only implementation used here.
         */
        void result(BigDecimal value);
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 stays 0.1 rather than
     * its binary expansion; callback must not be null.
     */
    public void withDecimal(double value, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        callback.result(BigDecimal.valueOf(value));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686740059097L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the last value computed or restored; it is not reset at midnight until the next
     * accumulate runs.
     */
    public BigDecimal getArpu() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686740059097L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this.arpu;
    }

    /**
     * True when the stored last-show date is empty, in which case today's date is stored, or when
     * it equals today's formatted date.
     */
    private boolean isShownToday() {
        long startTime = System.currentTimeMillis();
        String lastDay = store.getString(lastShowDateKey, null);
        if (TextUtils.isEmpty(lastDay)) {
            store.putString(lastShowDateKey, dateFormat.format(System.currentTimeMillis()));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686740059097L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else {
            boolean today = lastDay.equals(dateFormat.format(System.currentTimeMillis()));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686740059097L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return today;
        }
    }

    /**
     * Null or empty input gives false; otherwise compares lastDay with today's formatted date.
     */
    private boolean isSameDay(String lastDay) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(lastDay)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686740059097L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } else {
            boolean today = lastDay.equals(dateFormat.format(System.currentTimeMillis()));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686740059097L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return today;
        }
    }

    /**
     * Every call returns the same instance.
     */
    public static ArpuTracker getInstance() {
        long startTime = System.currentTimeMillis();
        ArpuTracker tracker = Holder.instance;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686740059097L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tracker;
    }
}
