/*
 * Keeps a persisted running count of reports for ad loaders with position type 4 or 6. The
 * constructor loads the count from MMKV. Each qualifying report increments it, passes the new
 * value to the listener as a string and writes it back, all while holding the write lock.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PositionCounter implements AdReporter{

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String positionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock;
    private final MMKV store;

    private int count;

    public PositionCounter() {
        this.lock = new ReentrantReadWriteLock();

        this.store = com.telmeno.core.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Defaults to 0 on an empty store, so the first qualifying report yields "1".
        this.count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void report(AdLoader adLoader, ResultListener listener) {
        if (adLoader == null) {
            return;
        }

        int positionType = adLoader.getPositionType();
        if (positionType == 6 || positionType == 4) {
            // The write lock makes the increment, callback and save one step, so concurrent
            // reports see distinct values; with a stored value of 3, two reports yield 4 and 5.
            lock.writeLock().lock();

            try {
                count += 1;

                String positionId = adLoader.getPositionId();
                String tag = logTag;
                AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);

                String result = String.valueOf(count);
                // The listener runs before the value is saved. If it throws, finally still
                // releases the lock, but the new count exists only in memory.
                listener.onResult(result);

                store.encode(countKey, count);
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    @Override
    public void report(ResultListener callback) {
    }

    @Override
    public int getSourceId() {
        return 5;
    }
}
