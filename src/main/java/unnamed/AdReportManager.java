/*
 * Fans each loaded ad out to a fixed set of six reporters and forwards whatever values they
 * produce to DeviceActivateManager, tagged with each reporter's source id. The lazily built
 * singleton fills the reporter list once, in a fixed order, and nothing shown changes it
 * afterwards. dispatchLoad hands every reporter its own task on CachedTaskRunner.runAsync with the
 * loader. dispatchAttribution does the same without a loader, calling the listener-only report
 * overload. Both paths end in the same forwarding listener, which passes reporter.getSourceId()
 * and the reported string to reportAdValue.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdReportManager implements AdReportHub {
    /**
     * Filled only in the constructor and only iterated afterwards, so the tasks started by the
     * dispatch methods read it without locking.
     */
    private final List<AdReporter> reporters = new ArrayList<>();

    /**
     * Holder idiom: the JVM initializes InstanceHolder on the first read of INSTANCE, so the
     * constructor runs once, lazily, under the language's class-initialization guarantees.
     */
    private static class InstanceHolder {
        private static final AdReportManager INSTANCE = new AdReportManager();
    }

    private AdReportManager() {
        // ArpuTracker is shared through its own singleton, while the other five are fresh
        // instances. The list order is the order tasks are submitted in, not necessarily the order
        // they finish.
        reporters.add(ArpuTracker.getInstance());
        reporters.add(new EcpmAccumulator());
        reporters.add(new Type5EcpmReporter());
        reporters.add(new EcpmReporter());
        reporters.add(new PositionCounter());
        reporters.add(new AdShowCounter());
    }

    public static AdReportManager getInstance() {
        long start = System.currentTimeMillis();
        // The first call builds the reporters, and AdShowCounter and EcpmAccumulator read their
        // persisted state from MMKV at that point.
        AdReportManager result = InstanceHolder.INSTANCE;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059100L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        return result;
    }

    @Override
    public void dispatchLoad(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // A null loader schedules nothing, so reporters that dereference the loader do not need
        // their own null check.
        if (adLoader == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1686740059100L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return;
        }

        // Each reporter becomes a separate task that captures both the reporter and the loader.
        for (AdReporter reporter : reporters) {
            AdReportManager self = this;
            CachedTaskRunner.runAsync(() -> self.dispatchToReporter(reporter, adLoader));
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059100L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }

    private void dispatchToReporter(AdReporter reporter, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // Forwards every value the reporter emits with that reporter's id: 10030 for
        // AdShowCounter, 10029 for EcpmAccumulator and 6 for Type5EcpmReporter. It runs on
        // whatever thread the reporter calls it from, which can be inside an ArpuTracker callback.
        reporter.report(adLoader, new AdReporter.ResultListener() {
            @Override
            public void onResult(String value) {
                long inner = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().reportAdValue(reporter.getSourceId(), value);
                long duration = System.currentTimeMillis() - inner;
                if (duration > 1686740059099L) {
                    System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                }
            }
        });
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059100L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }

    @Override
    public void dispatchAttribution() {
        long start = System.currentTimeMillis();
        for (AdReporter reporter : reporters) {
            AdReportManager self = this;
            CachedTaskRunner.runAsync(() -> self.reportAttribution(reporter));
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059100L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }

    /**
     * Same forwarding as dispatchToReporter, but it calls the listener-only report overload.
     */
    private void reportAttribution(AdReporter reporter) {
        long start = System.currentTimeMillis();
        reporter.report(new AdReporter.ResultListener() {
            @Override
            public void onResult(String value) {
                long inner = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().reportAdValue(reporter.getSourceId(), value);
                long duration = System.currentTimeMillis() - inner;
                if (duration > 1686740059099L) {
                    System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                }
            }
        });
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059100L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }
}
