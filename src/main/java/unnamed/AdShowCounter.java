/*
 * Counts ad shows during the first day after user attribution, keeps the running total in MMKV and
 * emits each new total as a string. Counting happens only on the attribution path,
 * report(ResultListener). The loader overload does nothing. A write lock serializes the increment,
 * the notification and the persist step, and values are forwarded under source id 10030.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdReporter {
    private static final String logTag = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    private static final String legacyKey = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    private static final String countKey = StringDecoder.decode(new byte[] {  }, new byte[] {  });

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * MMKV instance opened by name in the constructor; it holds the count across process restarts.
     */
    private final MMKV store;
    /**
     * Starts from the persisted value and is changed only while the write lock is held.
     */
    private int showCount;

    public AdShowCounter() {
        store = com.telmeno.core.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        // A missing key yields 0, so a fresh install starts counting from zero.
        showCount = store.getInt(StringDecoder.decode(new byte[] {  }, new byte[] {  }), 0);
    }

    @Override
    public void report(AdLoader adLoader, ResultListener resultListener) {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059100L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }

    @Override
    public void report(ResultListener resultListener) {
        long start = System.currentTimeMillis();
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // Without a user service the attribution window is not checked, and every call counts.
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            // The window is 24*60*60*1000 = 86,400,000 ms with a strict comparison, so a
            // difference of exactly 86,400,000 still counts and 86,400,001 stops counting.
            long timeDiff = System.currentTimeMillis() - attributionTime;
            // Stop counting once more than a day has passed since user attribution
            if (timeDiff > 24 * 60 * 60 * 1000L) {
                AdLogger.logDebug(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                long duration = System.currentTimeMillis() - start;
                if (duration > 1686740059100L) {
                    System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                }
                return;
            }
        }

        // The listener is called while the lock is held. Increment, notify and persist therefore
        // happen as one step for each call on this instance.
        lock.writeLock().lock();
        try {
            // Example: a persisted 4 becomes 5, the listener receives "5", then 5 is written. If
            // onResult throws, the in-memory count stays at 5 but is not written, and finally
            // still releases the lock.
            showCount++;
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + showCount);
            resultListener.onResult(String.valueOf(showCount));
            store.encode(countKey, showCount);
        } finally {
            lock.writeLock().unlock();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059100L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }

    @Override
    public int getSourceId() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059100L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        // Constant id that AdReportManager attaches to every value this counter emits.
        return 10030;
    }
}
