/*
 * Runs Runnables asynchronously on one shared cached thread pool, reached through a lazily created
 * singleton. Static runAsync fetches the instance through getInstance and hands the task to
 * execute, which passes it straight to the pool. As a result, tasks may run concurrently and in no
 * fixed order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedTaskRunner {
    /**
     * Cached pool: idle threads are reused and new ones are created on demand, so a burst of
     * long-running tasks can grow the thread count without a fixed cap.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private CachedTaskRunner() {}

    public static void runAsync(Runnable paramRunnable) {
        long l = System.currentTimeMillis();
        getInstance().execute(paramRunnable);
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static CachedTaskRunner getInstance() {
        long l = System.currentTimeMillis();
        CachedTaskRunner cachedTaskRunner = InstanceHolder.instance;
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
        return cachedTaskRunner;
    }

    public void execute(Runnable paramRunnable) {
        long l = System.currentTimeMillis();
        this.executor.execute(paramRunnable);
        l = System.currentTimeMillis() - l;
        if (l > 1686740059625L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    private static class InstanceHolder {
        private static final CachedTaskRunner instance;

        static {
            // Runs when InstanceHolder is first initialized, on the first getInstance call; JVM
            // class initialization makes this happen once.
            instance = new CachedTaskRunner();
        }
    }
}
