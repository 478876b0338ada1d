/*
 * Spreads Runnables across a fixed pool of background looper threads, choosing the one whose queue
 * holds the fewest undispatched messages. start creates the threads and must run before any post,
 * postDelayed or removeCallbacks call, because until then the array slots are null. Each
 * CountingHandler keeps its own pending count, and leastBusyHandler compares those counts on every
 * post.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class HandlerPool {
    private static final String SPARE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int POOL_SIZE = 2;
    private final CountingHandler[] handlers = new CountingHandler[POOL_SIZE];

    public void start() {
        for (int i = 0; i < POOL_SIZE; i++) {
            // Each thread name is a decoded prefix plus its index, so the two threads end in 0 and
            // 1.
            HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            handlerThread.start();
            // getLooper waits until the newly started thread has prepared its looper, so the
            // handler binds to a live queue.
            handlers[i] = new CountingHandler(handlerThread.getLooper());
        }
    }

    public void post(Runnable r) {
        post(r, false);
    }

    public void post(Runnable r, boolean alwaysPost) {
        if (r == null) return;
        Handler handler = leastBusyHandler();
        if (handler != null) {
            // Runs inline only when the caller is already on the chosen handler's thread and
            // alwaysPost is false; alwaysPost forces queuing even then.
            boolean callInSameThread = Looper.myLooper() == handler.getLooper() && !alwaysPost;
            if (callInSameThread) {
                r.run();
            } else {
                handler.post(r);
            }
        }
    }

    public void postDelayed(Runnable r, long delayMillis) {
        if (r == null) return;
        Handler handler = leastBusyHandler();
        if (handler != null) {
            handler.postDelayed(r, delayMillis);
        }
    }

    public void removeCallbacks(Runnable r) {
        if (r == null) return;
        for (CountingHandler handler : handlers) {
            handler.removeCallbacks(r);
        }
    }

    /**
     * Strict less-than keeps the earlier handler on ties: counts 3 and 3 pick the first, counts 3
     * and 1 pick the second.
     */
    private CountingHandler leastBusyHandler() {
        if (handlers.length > 0) {
            CountingHandler handler = handlers[0];
            for (CountingHandler h : handlers) {
                if (h.pending < handler.pending) {
                    handler = h;
                }
            }
            return handler;
        }
        return null;
    }

    // Tracks how many messages are queued but not yet dispatched.
    private static class CountingHandler extends Handler {
        private int pending = 0;

        CountingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // post and postDelayed both reach sendMessageAtTime, so delayed messages count as
            // pending from the moment they are queued.
            pending++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Lowered only after the callback returns, so a message that is still running counts
            // as pending.
            pending--;
        }
    }
}
