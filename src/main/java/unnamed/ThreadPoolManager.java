/*
 * Provides one process-wide bounded thread pool, built in stages. getInstance lazily creates the
 * manager, getPool lazily creates a PoolExecutor sized from DeviceInfo2.getCpuCount, and the
 * PoolExecutor creates its ThreadPoolExecutor on the first execute. Each stage has its own guard:
 * the class monitor, the lock array and the PoolExecutor's monitor. All pool threads come from the
 * shared threadFactory, which numbers them.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    private static volatile ThreadPoolManager instance;

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Starts at 1 and increments for each created thread, so name suffixes keep rising (1, 2,
        // 3 and so on) even after idle threads exit.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable param1Runnable) {
            long l = System.currentTimeMillis();
            Thread thread = new Thread(param1Runnable,
                    StringDecoder.decode(new byte[0], new byte[0]) + this.threadNumber.getAndIncrement());
            l = System.currentTimeMillis() - l;
            if (l > 1686740059626L)
                System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
            return thread;
        }
    };

    private volatile PoolExecutor pool;

    /**
     * An empty array, used only as the monitor that guards pool creation.
     */
    private final Byte[] lock = new Byte[0];

    private ThreadPoolManager() {}

    public static ThreadPoolManager getInstance() {
        long l = System.currentTimeMillis();
        if (instance == null)
            synchronized (ThreadPoolManager.class) {
                if (instance == null)
                    instance = new ThreadPoolManager();
            }
        ThreadPoolManager threadPoolManager = instance;
        l = System.currentTimeMillis() - l;
        if (l > 1686740059626L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
        return threadPoolManager;
    }

    public PoolExecutor getPool() {
        long l = System.currentTimeMillis();
        if (this.pool == null)
            synchronized (this.lock) {
                if (this.pool == null) {
                    int i = DeviceInfo2.getCpuCount();
                    // Example: with 4 CPUs the pool gets 5 core threads and up to 9 threads, and
                    // threads beyond the core exit after 30 seconds idle.
                    this.pool = new PoolExecutor(i + 1, i * 2 + 1, 30000L);
                }
            }
        l = System.currentTimeMillis() - l;
        if (l > 1686740059626L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
        return this.pool;
    }

    public static class PoolExecutor {
        private volatile ThreadPoolExecutor executor;

        private int corePoolSize;

        private long keepAliveMillis;

        private int maxPoolSize;

        PoolExecutor(int param1Int1, int param1Int2, long param1Long) {
            this.corePoolSize = param1Int1;
            this.maxPoolSize = param1Int2;
            this.keepAliveMillis = param1Long;
        }

        /**
         * Synchronized so that creation and dispatch never overlap. ThreadPoolExecutor fills the
         * core threads first, then the 128-slot queue, and only then adds threads up to the
         * maximum. With core 5 and max 9, and no task finishing, tasks 1–5 start threads, 6–133
         * queue and 134–137 start threads, so task 138 is the first to evict a queued task.
         */
        public synchronized void execute(Runnable param1Runnable) {
            long l = System.currentTimeMillis();
            // Executor is created lazily; when the bounded queue is full the oldest task is dropped
            if (this.executor == null)
                this.executor = new ThreadPoolExecutor(this.corePoolSize, this.maxPoolSize, this.keepAliveMillis,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128),
                        ThreadPoolManager.threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            this.executor.execute(param1Runnable);
            l = System.currentTimeMillis() - l;
            if (l > 1686740059626L)
                System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
        }

        /**
         * Removes only tasks still waiting in the queue; a running task is unaffected. Calls made
         * before the first execute or after shutdown do nothing.
         */
        public synchronized void removeTask(Runnable param1Runnable) {
            long l = System.currentTimeMillis();
            if (param1Runnable != null && this.executor != null && !this.executor.isShutdown()
                    && !this.executor.isTerminated())
                this.executor.remove(param1Runnable);
            l = System.currentTimeMillis() - l;
            if (l > 1686740059626L)
                System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
