/*
 * Counts foreground time in one-minute ticks and saves the running total in secondary preferences.
 * A single instance owns a HandlerThread, and every tick runs on that thread. scheduleTick notes
 * the start time and posts run after 60 s. Each run adds a full minute and schedules the next
 * tick. stop adds the partial time since the last tick and cancels the pending one.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.vipgift.StringDecoder;

public class OnlineTimer implements Runnable, TimerControl {

    private static final int TIMEOUT_MS = 60 * 1000;

    private static final String KEY_TOTAL_DURATION = StringDecoder.decode(new byte[]{}, new byte[]{});

    private long totalDuration;
    private long startTime;
    private TickHandler handler;

    /**
     * The private constructor loads the saved total and starts the background thread. The holder
     * class runs it only once, on the first getInstance call.
     */
    private OnlineTimer() {
        totalDuration = SharedPrefsManager.openSecondaryPrefs(com.syvetor.business.utils.PermissionHelper.getApplication())
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        handler = new TickHandler(thread.getLooper());
    }

    public static OnlineTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Despite the local variable's name, the value is in milliseconds. It adds the time since the
     * last tick to the stored total, or adds nothing while the timer is stopped.
     */
    public long getTotalDuration() {
        long seconds = 0;
        if (startTime != 0) {
            seconds = SystemClock.uptimeMillis() - startTime;
        }

        return SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication())
                .getLong(KEY_TOTAL_DURATION, 0) + seconds;
    }

    @Override
    public void start() {
        scheduleTick();
    }

    @Override
    public void scheduleTick() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, TIMEOUT_MS);
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        if (startTime != 0) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // 注意，此处未执行Tick
            if (elapsed < TIMEOUT_MS) {
                accumulate(elapsed);
            }
        }

        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        startTime = 0;
        accumulate(TIMEOUT_MS);
        scheduleTick();
    }

    /**
     * Adds the time to the in-memory total and writes the new total to preferences at once, so
     * each tick survives a process exit.
     */
    private void accumulate(long timeMs) {
        SharedPrefsManager prefsManager = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        totalDuration += timeMs;
        prefsManager.putLong(KEY_TOTAL_DURATION, totalDuration);
        prefsManager.commit2();
    }

    private static class InstanceHolder {
        private final static OnlineTimer INSTANCE = new OnlineTimer();
    }

    public static class TickHandler extends Handler {

        public TickHandler(Looper looper) {
            super(looper);
        }
    }
}
