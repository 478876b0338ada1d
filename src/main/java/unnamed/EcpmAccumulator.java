/*
 * Builds a running eCPM total for ads shown within a day of user attribution, derives an ARPU
 * figure from it and reports that figure only when it changes. report(loader) reads the position
 * and eCPM and passes them to submitEcpm. submitEcpm applies the attribution-window gate and has
 * ArpuTracker.withDecimal turn the double into a BigDecimal. accumulateEcpm then updates the
 * totals under a write lock and persists them. The constructor restores the count, eCPM total and
 * ARPU from one JSON snapshot in MMKV, defaulting both totals to zero.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmAccumulator implements AdReporter {
    private static final String logTag = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    private static final String storageKey = StringDecoder.decode(new byte[] {  }, new byte[] {  });

    private static class AccumulatedSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpu;

        /**
         * Builds a throwaway snapshot only to serialize it with fastjson. The decimals arrive as
         * strings, so their exact digits are stored.
         */
        public static String toJson(int adShowCount, String accumulatedEcpm, String accumulatedArpu) {
            long start = System.currentTimeMillis();
            AccumulatedSnapshot snapshot = new AccumulatedSnapshot();
            snapshot.adShowCount = adShowCount;
            snapshot.accumulatedEcpm = accumulatedEcpm;
            snapshot.accumulatedArpu = accumulatedArpu;
            String result = JSON.toJSONString(snapshot);
            long duration = System.currentTimeMillis() - start;
            if (duration > 1686740059099L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return result;
        }
    }

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;
    /**
     * Running eCPM sum, restored at startup and changed only in accumulateEcpm under the write
     * lock.
     */
    private BigDecimal accumulatedEcpm;
    /**
     * Last computed ARPU. The next computation is compared with it to decide whether to notify.
     */
    private BigDecimal accumulatedArpu;
    private int adShowCount = 0;

    public EcpmAccumulator() {
        store = com.telmeno.core.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        // A missing entry gives null, which the emptiness check below treats like an empty string.
        String json = store.decodeString(StringDecoder.decode(new byte[] {  }, new byte[] {  }), null);
        if (!TextUtils.isEmpty(json)) {
            AccumulatedSnapshot snapshot = JSON.parseObject(json, AccumulatedSnapshot.class);
            if (snapshot != null) {
                adShowCount = snapshot.adShowCount;
                accumulatedEcpm = new BigDecimal(snapshot.accumulatedEcpm);
                accumulatedArpu = new BigDecimal(snapshot.accumulatedArpu);
            }
        }
        // Covers a fresh install, an empty stored string and a snapshot that fastjson parsed to
        // null, so the accumulation code can always call add and compareTo.
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
    }

    @Override
    public void report(AdLoader adLoader, ResultListener resultListener) {
        long start = System.currentTimeMillis();
        // No null check here; AdReportManager.dispatchLoad never schedules reporters for a null
        // loader.
        String positionId = adLoader.getPositionId();
        double ecpm = adLoader.getEcpm();
        submitEcpm(positionId, ecpm, resultListener);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059099L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }

    @Override
    public void report(ResultListener resultListener) {
        // The attribution path carries no eCPM, so this reporter ignores it.
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059099L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }

    @Override
    public int getSourceId() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059099L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        // Constant id that AdReportManager attaches to the ARPU values this class emits.
        return 10029;
    }

    private void submitEcpm(String positionId, double ecpm, ResultListener listener) {
        long start = System.currentTimeMillis();
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // Same strict 86,400,000 ms window as AdShowCounter. Once the window has passed the ad is
        // neither counted nor added, and without a user service every ad is accumulated.
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            long timeDiff = System.currentTimeMillis() - attributionTime;
            // Stop accumulating once more than a day has passed since user attribution
            if (timeDiff > 24 * 60 * 60 * 1000L) {
                AdLogger.logDebug(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                long duration = System.currentTimeMillis() - start;
                if (duration > 1686740059099L) {
                    System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                }
                return;
            }
        }
        EcpmAccumulator self = this;
        // The work continues in the withDecimal callback, which receives the converted BigDecimal
        // together with the captured position, service and listener.
        ArpuTracker.getInstance().withDecimal(ecpm, decimal -> self.accumulateEcpm(positionId, userService, listener, decimal));
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059099L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }

    /**
     * Re-checks the window only to decide whether to notify. Once this method is reached, the
     * count, sum and stored ARPU are updated and persisted even if the window has just expired.
     */
    private void accumulateEcpm(String positionId, IUserService userService, ResultListener resultListener, BigDecimal ecpm) {
        long start = System.currentTimeMillis();
        String tag = logTag;
        lock.writeLock().lock();
        try {
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId);
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + ecpm);
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + adShowCount);
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + accumulatedEcpm.toString());
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + accumulatedArpu.toString());
            // The count and the sum move together, so the snapshot always pairs the number of ads
            // with their total.
            adShowCount++;
            accumulatedEcpm = accumulatedEcpm.add(ecpm);
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + adShowCount);
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + accumulatedEcpm.toString());
            // Converts the accumulated eCPM into ARPU, rounded up to 3 decimals
            BigDecimal currentArpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // Example: a sum of 12.3456 gives 1234.56 / 1000 = 1.23456, rounded up to 1.235. A sum
            // of 12.34 gives exactly 1.234.
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + currentArpu.toString());
            if (userService != null) {
                long attributionTime = userService.getUserAttributionTime();
                long timeDiff = System.currentTimeMillis() - attributionTime;
                if (timeDiff <= 24 * 60 * 60 * 1000L) {
                    // compareTo ignores scale, so 1.230 and 1.23 count as equal. After a fresh
                    // start, an ARPU of 0.000 compared with the initial 0 does not notify.
                    if (currentArpu.compareTo(accumulatedArpu) != 0) {
                        AdLogger.logDebug(tag, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                        if (resultListener != null) {
                            resultListener.onResult(currentArpu.toString());
                        }
                    }
                } else {
                    AdLogger.logDebug(tag, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                }
            }
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            // Updated whether or not the listener was called, so the next change is measured
            // against the latest value rather than the last one reported.
            accumulatedArpu = currentArpu;
            String jsonValue = AccumulatedSnapshot.toJson(adShowCount, accumulatedEcpm.toString(), accumulatedArpu.toString());
            // Written while the lock is still held, so the stored snapshot always matches the
            // in-memory count and totals.
            store.encode(storageKey, jsonValue);
        } finally {
            lock.writeLock().unlock();
            long duration = System.currentTimeMillis() - start;
            if (duration > 1686740059099L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
        }
    }
}
