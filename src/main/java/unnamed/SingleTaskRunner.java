/*
 * Queues Runnables onto one shared single-threaded executor held by a lazily initialized
 * singleton. runAsync goes through getInstance, which reads the holder, and then through execute.
 * Every task from every caller therefore runs one after another, in submission order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleTaskRunner {
    /**
     * With one worker thread, a task that blocks or loops holds up every task queued after it, and
     * tasks never run concurrently with each other.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void runAsync(Runnable paramRunnable) {
        long l = System.currentTimeMillis();
        getInstance().execute(paramRunnable);
        l = System.currentTimeMillis() - l;
        if (l > 1686740059626L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static SingleTaskRunner getInstance() {
        long l = System.currentTimeMillis();
        SingleTaskRunner singleTaskRunner = InstanceHolder.getInstance();
        l = System.currentTimeMillis() - l;
        if (l > 1686740059626L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
        return singleTaskRunner;
    }

    public void execute(Runnable paramRunnable) {
        long l = System.currentTimeMillis();
        this.executor.execute(paramRunnable);
        l = System.currentTimeMillis() - l;
        if (l > 1686740059626L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, on the first getInstance call; JVM
         * class initialization makes this happen once without explicit locking.
         */
        private static final SingleTaskRunner instance = new SingleTaskRunner();

        static SingleTaskRunner getInstance() {
            long l = System.currentTimeMillis();
            SingleTaskRunner singleTaskRunner = instance;
            l = System.currentTimeMillis() - l;
            if (l > 1686740059625L)
                System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
            return singleTaskRunner;
        }
    }
}
