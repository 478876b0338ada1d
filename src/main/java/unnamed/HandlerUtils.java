/*
 * Schedules Runnables on the Android main thread, on a lazily started background HandlerThread, or
 * on the shared CachedTaskRunner pool, and cancels pending posts. The main Handler, the worker
 * Handler and the worker thread are static fields created on first use under the HandlerUtils
 * class monitor, so every scheduling method shares them. Each scheduling method ignores a null
 * Runnable. Only Handler-posted work can be cancelled; work sent through runInBackground goes to
 * the executor, out of reach of both cancel methods.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import com.syvetor.vipgift.StringDecoder;

public class HandlerUtils {
    private static Handler mainHandler;
    private static Handler workerHandler;
    private static HandlerThread workerThread;

    /**
     * When paramBoolean is false and the caller is already on the main thread, the task runs
     * synchronously before this returns; otherwise it is queued on the main looper. Example:
     * runOnMain(r, false) called from a click handler runs r at once, while the same call from a
     * worker thread posts r.
     */
    public static void runOnMain(Runnable paramRunnable, boolean paramBoolean) {
        long l = System.currentTimeMillis();
        if (paramRunnable == null) {
            l = System.currentTimeMillis() - l;
            if (l > 1686740059626L)
                System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
            return;
        }
        // Double-checked creation under the class monitor, the same lock ensureMainHandler takes
        // as a static synchronized method, so both paths agree on a single Handler.
        if (mainHandler == null)
            synchronized (HandlerUtils.class) {
                if (mainHandler == null)
                    mainHandler = new Handler(Looper.getMainLooper());
            }
        // Run inline only when already on the main thread and posting is not forced
        if (Looper.myLooper() == Looper.getMainLooper() && !paramBoolean) {
            paramRunnable.run();
        } else {
            mainHandler.post(paramRunnable);
        }
        l = System.currentTimeMillis() - l;
        if (l > 1686740059626L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Always posts, even from the main thread, because it forces paramBoolean to true; the task
     * runs only after the current main-thread work returns.
     */
    public static void runOnMainThread(Runnable paramRunnable) {
        long l = System.currentTimeMillis();
        runOnMain(paramRunnable, true);
        l = System.currentTimeMillis() - l;
        if (l > 1686740059626L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * paramLong is the delay in milliseconds passed to Handler.postDelayed; the task still runs on
     * the main thread.
     */
    public static void postToMainDelayed(Runnable paramRunnable, long paramLong) {
        long l = System.currentTimeMillis();
        if (paramRunnable == null) {
            l = System.currentTimeMillis() - l;
            if (l > 1686740059626L)
                System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
            return;
        }
        ensureMainHandler();
        mainHandler.postDelayed(paramRunnable, paramLong);
        paramLong = System.currentTimeMillis() - l;
        if (paramLong > 1686740059626L)
            System.out.println(String.valueOf(paramLong) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    private static synchronized void ensureMainHandler() {
        long l = System.currentTimeMillis();
        if (mainHandler == null)
            mainHandler = new Handler(Looper.getMainLooper());
        l = System.currentTimeMillis() - l;
        if (l > 1686740059626L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Runs on the cached pool rather than the worker HandlerThread, so these tasks may run in
     * parallel, and cancelWorker cannot remove them.
     */
    public static void runInBackground(Runnable paramRunnable) {
        long l = System.currentTimeMillis();
        if (paramRunnable == null) {
            l = System.currentTimeMillis() - l;
            if (l > 1686740059626L)
                System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
            return;
        }
        CachedTaskRunner.runAsync(paramRunnable);
        l = System.currentTimeMillis() - l;
        if (l > 1686740059626L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Delayed tasks all run on the single worker thread, so they execute one at a time, and a slow
     * task holds back the rest.
     */
    public static void postDelayedBackground(Runnable paramRunnable, long paramLong) {
        long l = System.currentTimeMillis();
        if (paramRunnable == null) {
            l = System.currentTimeMillis() - l;
            if (l > 1686740059626L)
                System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
            return;
        }
        ensureWorkerHandler();
        workerHandler.postDelayed(paramRunnable, paramLong);
        paramLong = System.currentTimeMillis() - l;
        if (paramLong > 1686740059626L)
            System.out.println(String.valueOf(paramLong) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    private static void ensureWorkerHandler() {
        long l = System.currentTimeMillis();
        if (workerHandler == null)
            synchronized (HandlerUtils.class) {
                if (workerHandler == null) {
                    // The thread must be started before getLooper, which waits until the thread
                    // has prepared its Looper.
                    workerThread = new HandlerThread(StringDecoder.decode(new byte[0], new byte[0]));
                    workerThread.start();
                    workerHandler = new Handler(workerThread.getLooper());
                }
            }
        l = System.currentTimeMillis() - l;
        if (l > 1686740059626L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Removes only pending posts of this exact Runnable from the worker queue. A task already
     * running is not stopped, and nothing happens if the worker was never created.
     */
    public static void cancelWorker(Runnable paramRunnable) {
        long l = System.currentTimeMillis();
        if (paramRunnable != null) {
            Handler handler = workerHandler;
            if (handler != null) {
                handler.removeCallbacks(paramRunnable);
                l = System.currentTimeMillis() - l;
                if (l > 1686740059626L)
                    System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
        }
        l = System.currentTimeMillis() - l;
        if (l > 1686740059626L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Same as cancelWorker, but for the main queue; tasks that runOnMain ran inline have already
     * finished and cannot be removed.
     */
    public static void cancelMain(Runnable paramRunnable) {
        long l = System.currentTimeMillis();
        if (paramRunnable != null) {
            Handler handler = mainHandler;
            if (handler != null) {
                handler.removeCallbacks(paramRunnable);
                l = System.currentTimeMillis() - l;
                if (l > 1686740059626L)
                    System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
        }
        l = System.currentTimeMillis() - l;
        if (l > 1686740059626L)
            System.out.println(String.valueOf(l) + StringDecoder.decode(new byte[0], new byte[0]));
    }
}
