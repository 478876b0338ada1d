/*
 * Runs a callback repeatedly on a Handler, first after an initial delay and then at a fixed
 * period, and keeps a flag in preferences recording whether the first run has ever completed.
 * schedule stores the callback and delays and calls start, which enqueues a START or RESUME
 * message depending on that flag. The handler turns these into TICK messages that run the callback
 * and re-post themselves. The running flag gates start, so only one chain is enqueued until reset
 * or fire cancels pending ticks and re-arms it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

class RepeatingTimer {
    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_RESUME = 2;
    private static final int MSG_TICK = 3;

    private Handler handler;
    private PrefsStore prefs;
    /**
     * Set once the first run completes and persisted; when true, start skips the initial delay and
     * waits a full period instead.
     */
    private boolean reported;
    private Runnable callback;
    private long initialDelay;
    private long period;
    /**
     * True when start may enqueue a new chain; start clears it and reset sets it, so repeated
     * start calls without a reset add no extra ticks.
     */
    private boolean running;

    public RepeatingTimer() {
        // The no-argument Handler binds to the Looper of the constructing thread, so ticks and the
        // callback run on that thread.
        handler = new TimerHandler();
        prefs = new PrefsStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        reported = prefs.getBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        running = true;
    }

    void reset() {
        long t = System.currentTimeMillis();
        // Removes only pending TICK messages; a START or RESUME already queued still runs and
        // posts a new tick.
        handler.removeMessages(MSG_TICK);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        running = true;

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    void start() {
        long t = System.currentTimeMillis();
        // Example: with running true and reported false, START is sent and running becomes false,
        // so a second start call sends nothing.
        if (running) {
            if (!reported){
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_RESUME);
            }
        }
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        running = false;

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    void schedule(Runnable callback, long initialDelay, long period) {
        long t = System.currentTimeMillis();
        this.callback = callback;
        this.initialDelay = initialDelay;
        this.period = period;
        start();

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    void fire() {
        long t = System.currentTimeMillis();
        reset();
        // Runs synchronously on the caller's thread after pending ticks have been removed, then
        // records the first run if it had not happened yet.
        callback.run();
        if (!reported){
            markReported();
        }

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    private void markReported() {
        long t = System.currentTimeMillis();
        reported = true;
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    private class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            long t = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_RESET: {
                    removeMessages(MSG_TICK);
                    // Restarts the chain so the next tick comes a full period from now.
                    sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
                }
                case MSG_START: {
                    // the first tick carries the initial delay in arg1
                    Message msgTick = Message.obtain();
                    msgTick.what = MSG_TICK;
                    // The cast keeps arg1 exact for delays up to Integer.MAX_VALUE milliseconds;
                    // the 60000 ms passed by UsageTracker fits.
                    msgTick.arg1 = (int)initialDelay;
                    sendMessageDelayed(msgTick, initialDelay);
                    break;
                }
                case MSG_RESUME: {
                    sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
                }
                case MSG_TICK: {
                    callback.run();
                    // Only the first tick carries arg1 equal to initialDelay; re-posted empty
                    // ticks have arg1 0, so with a zero initial delay every tick would match.
                    if (msg.arg1 == initialDelay){
                        markReported();
                    }
                    // Re-posting keeps the chain alive: with 60000 ms initial delay and 180000 ms
                    // period, ticks land at 60 s, 240 s, 420 s and so on.
                    sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
                }
            }

			long elapsed = System.currentTimeMillis() - t;
			if (elapsed > 1686740058963L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
    }
}
