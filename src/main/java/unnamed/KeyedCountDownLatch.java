/*
 * Counts down a latch once per distinct int index, so repeated reports for the same index cannot
 * release waiters early. markDone checks and records indices in a SparseBooleanArray and counts
 * down only the first time an index appears. await and awaitTimeout block on the CountDownLatch
 * until count distinct indices have been marked. For example, with count 2, the calls markDone(5),
 * markDone(5), markDone(7) release waiters on the third call.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class KeyedCountDownLatch {

    /**
     * Read and written only through markDone, so this object's monitor guards it.
     */
    private final SparseBooleanArray completedIndices;
    private final CountDownLatch latch;

    public KeyedCountDownLatch(int count) {
        latch = new CountDownLatch(count);
        completedIndices = new SparseBooleanArray();
    }

    /**
     * synchronized makes the check and set atomic; without it, two threads marking the same index
     * could both count down. Marks beyond count have no effect once the latch reaches zero.
     */
    public synchronized void markDone(int index) {
        long startTime = System.currentTimeMillis();

        if (!isDone(index)) {
            setDone(index);
            latch.countDown();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void await() throws Exception {

        long startTime = System.currentTimeMillis();

        latch.await();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean awaitTimeout(long timeout, TimeUnit unit) throws Exception {
        long startTime = System.currentTimeMillis();

        // Returns false if the timeout passes before the count reaches zero; it takes no lock, so
        // markDone is never blocked by a waiter.
        boolean reached = latch.await(timeout,unit);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reached;
    }

    private boolean isDone(int index) {
        long startTime = System.currentTimeMillis();

        boolean done = completedIndices.get(index);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return done;
    }

    private void setDone(int index) {
        long startTime = System.currentTimeMillis();

        completedIndices.put(index, true);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
