/*
 * Batches statistics events and triggers uploads through a StatCacheHandler queue, running
 * deferred uploads on a dedicated handler thread. Construction requests a flush and an upload of
 * at least one item, then arms the timer. Each recorded event asks the queue for an upload at a
 * threshold of 20 and re-arms the timer. The scheduled flag is shared by schedule, run and cancel:
 * schedule posts only while the flag is clear, and run clears it before requesting an upload of
 * whatever is queued.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

public final class StatBatcher implements Runnable, StatSink, BatchScheduler {
    /**
     * Threshold passed to requestUploadAtLeast after each record call.
     */
    private static final int BATCH_SIZE = 20;
    /**
     * Delay before a posted run fires: 15 seconds, or 15000 ms.
     */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15);

    /**
     * Holds the pending events; the constructor, record, flush, run and recordObject all delegate
     * to it, while schedule and cancel do not.
     */
    private final StatCacheHandler queue;
    /**
     * Handler on a thread started by StatUtils.createHandler; cancel may set it to null.
     */
    private Handler handler;
    /**
     * Set when schedule posts a run and cleared when run starts, so repeated schedule calls in
     * between post nothing.
     */
    private volatile boolean scheduled;

    public StatBatcher(StatConfig config) {
        queue = new StatCacheHandler(config, this);
        // Created before the schedule call below, which posts to this handler.
        handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        queue.requestFlush();
        queue.requestUploadAtLeast(1);
        // Arms the first delayed upload; the argument 1 only reaches the log.
        schedule(1);
    }

    @Override
    public void record(String eventName, JSONObject params) {
        long startTime;
        startTime = System.currentTimeMillis();
        queue.enqueueStat(eventName, params);
        // Passes the batch threshold of 20; the delayed run armed below requests an upload without
        // any threshold after 15 seconds.
        queue.requestUploadAtLeast(BATCH_SIZE);
        schedule(3);
        if (System.currentTimeMillis() - startTime > 1686740059280L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startTime;
        startTime = System.currentTimeMillis();
        // Unlike record, requests an upload with no size threshold and leaves the timer alone.
        queue.requestUpload();
        if (System.currentTimeMillis() - startTime > 1686740059280L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long startTime;
        startTime = System.currentTimeMillis();
        // Cleared first so that a schedule call made during or after this upload can post the next
        // run.
        scheduled = false;
        queue.requestUpload();
        if (System.currentTimeMillis() - startTime > 1686740059280L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void schedule(int from) {
        long startTime;
        startTime = System.currentTimeMillis();
        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + from);
        // A run is already pending, so this call adds nothing and the 15-second delay is not
        // restarted.
        if (scheduled) {
            if (System.currentTimeMillis() - startTime > 1686740059280L) {
                System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduled = true;
        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + from);
        // Posts this Runnable, so run executes on the handler's thread after FLUSH_DELAY_MS.
        handler.postDelayed(this, FLUSH_DELAY_MS);
        if (System.currentTimeMillis() - startTime > 1686740059280L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordObject(JSONObject stat) {
        long startTime;
        startTime = System.currentTimeMillis();
        // Enqueues a ready-made object through enqueueEvent, without the threshold request or
        // timer that record adds.
        queue.enqueueEvent(stat);
        if (System.currentTimeMillis() - startTime > 1686740059280L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancel() {
        long startTime;
        startTime = System.currentTimeMillis();
        // Does nothing when no run is pending. Otherwise it removes the pending run and drops the
        // handler while scheduled stays true, so later schedule calls return early instead of
        // posting.
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        if (System.currentTimeMillis() - startTime > 1686740059280L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
