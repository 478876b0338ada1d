/*
 * Measures how long one target activity stays in the foreground and reports that time along with a
 * per-day visit count. The first start of the target creates a RepeatingTimer whose TickTask
 * computes time since startTimeMillis, stores the count, dispatches a UsageEvent and posts onTick
 * to the main thread to restart measurement. Resumes of the target increase the daily count. Stops
 * with source 0 fire the timer at once and set resetPending, so the following onTick zeroes the
 * start time and the next start opens a fresh interval. Count and day are persisted in preferences
 * and rolled over when the day of year changes.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.common.UsageEvent;

import java.util.Calendar;

public class UsageTracker {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DAILY_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_USAGE_MILLIS = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * First report 60 s after the timer is scheduled, then one every 3 minutes (180000 ms).
     */
    private static final int INITIAL_DELAY_MS = 60 * 1000;
    private static final int PERIOD_MS = 3 * 60 * 1000;
    /**
     * Matched by substring against activity simple names; while empty, no activity is ignored.
     */
    public static final String[] IGNORED_ACTIVITIES = new String[]{};
    /**
     * Compared with the activity's canonical class name, not its simple name.
     */
    private final String activityName;
    /**
     * Runs onTick; TickTask posts it to the main thread after each report.
     */
    private final Runnable tickTask;
    private RepeatingTimer timer;
    /**
     * Wall-clock start of the current interval; 0 means no interval is open, which lets
     * onActivityStarted begin one.
     */
    private long startTimeMillis;
    private long usageMillis;
    private PrefsStore prefs;
    private int dailyCount;
    /**
     * Calendar.DAY_OF_YEAR (1 to 366) of the day that dailyCount belongs to.
     */
    private int dayOfYear;
    /**
     * Set by a source-0 stop so the onTick that follows the forced report closes the interval
     * instead of reopening it.
     */
    private boolean resetPending;

    public UsageTracker(String activityName) {
        this.activityName = activityName;
        tickTask = () -> onTick();
        startTimeMillis = 0;
        usageMillis = 0;
        resetPending = false;
        loadState();
    }

    private void onTick() {
        long t = System.currentTimeMillis();
        Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetStartTime();

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    private void loadState() {
        long t = System.currentTimeMillis();
        prefs = new PrefsStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dailyCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dayOfYear = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Example: count 5 stored for day 120 and loaded on day 121 gives count 0 for day 121;
        // nothing is written back until saveState runs on the next resume or report.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear != today){
            dailyCount = 0;
            dayOfYear = today;
        }

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void onActivityResumed(Activity activity) {
        long t = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
			long elapsed = System.currentTimeMillis() - t;
			if (elapsed > 1686740058963L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
        }
        // Only resumes of the target activity count as visits, and each is saved right away.
        updateDailyCount(true);
        saveState();

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    private void updateDailyCount(boolean reset) {
        long t = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Example: count 3 on day 100; a resume on day 100 gives 4, while a resume or a report on
        // day 101 gives 1.
        if (dayOfYear == today) {
            if (reset) {
                dailyCount += 1;
            }
        } else {
            dailyCount = 1;
            dayOfYear = today;
        }

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    private void saveState() {
        long t = System.currentTimeMillis();
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayOfYear);

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    private boolean isTimerRunning() {
        long t = System.currentTimeMillis();
        // Checks only that a timer exists, which stays true once created, since timer is assigned
        // only in onActivityStarted.
        boolean running = timer != null;

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return running;
    }

    public void onActivityStarted(Activity activity, int source) {
        long t = System.currentTimeMillis();
        // Created once, on the first start of the target; schedule already calls start, so the
        // timer.start call further down finds running false and enqueues nothing.
        if (timer == null && isTargetActivity(activity)){
            timer = new RepeatingTimer();
            timer.schedule(new TickTask(), INITIAL_DELAY_MS, PERIOD_MS);
            Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!isTimerRunning()) {
			long elapsed = System.currentTimeMillis() - t;
			if (elapsed > 1686740058963L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return;
        }
        Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An open interval is only measured and logged here, not restarted.
        if (startTimeMillis != 0) {
            usageMillis = getElapsedMillis();
            Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getUsageSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            String simpleName = activity.getClass().getSimpleName();
            if (!isIgnoredActivity(simpleName)) {
                // Opens a new interval; timer.start enqueues ticks only if a fire or reset has set
                // running again, as after a source-0 stop, where it sends RESUME and the next tick
                // comes one period later.
                startTimeMillis = System.currentTimeMillis();
                if (timer != null) {
                    timer.start();
                }
                Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + simpleName);
            }
        }

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void onActivityStopped(Activity activity, int source) {
        long t = System.currentTimeMillis();
        if (!isTimerRunning()) {
			long elapsed = System.currentTimeMillis() - t;
			if (elapsed > 1686740058963L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
        }
        // Taken for every stop that passes the timer check, whatever the source.
        usageMillis = getElapsedMillis();
        if (source == 0) {
            if (isIgnoredActivity(activity.getClass().getSimpleName())) {
                Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
				long elapsed = System.currentTimeMillis() - t;
				if (elapsed > 1686740058963L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return;
            }
            Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Must be set before fire: fire runs TickTask, which reports this interval and posts
            // onTick, and onTick reads the flag to set startTimeMillis to 0 rather than to now.
            resetPending = true;
            timer.fire();
        }
        Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getUsageSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    private boolean isIgnoredActivity(String activityName) {
        long t = System.currentTimeMillis();

        for (String name : IGNORED_ACTIVITIES) {
            // A substring match, so a configured name ignores every activity whose simple name
            // contains it.
            if (activityName.contains(name)){
				long elapsed = System.currentTimeMillis() - t;
				if (elapsed > 1686740058963L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return true;
            }
        }

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return false;
    }

    private void reportUsage() {
        long t = System.currentTimeMillis();
        usageMillis = getElapsedMillis();
        // Passing false means a report never adds a visit; it only rolls the count to 1 on a new
        // day.
        updateDailyCount(false);
        saveState();
        // Handed off asynchronously with the elapsed milliseconds and the count just saved.
        CachedTaskRunner.runAsync(new UsageEvent(usageMillis, dailyCount));

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    private boolean isTargetActivity(Activity activity) {
        long t = System.currentTimeMillis();
        boolean result = activity.getClass().getCanonicalName().equals(activityName);

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    private void resetStartTime() {
        long t = System.currentTimeMillis();
        // After a forced report from onActivityStopped the interval closes at 0; after a periodic
        // tick a new one starts now, so each report covers the time since the previous one.
        if (resetPending) {
            resetPending = false;
            startTimeMillis = 0;
        } else {
            startTimeMillis = System.currentTimeMillis();
        }
        usageMillis = 0;

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    private int getUsageSeconds() {
        long t = System.currentTimeMillis();
        // Integer division truncates: 179999 ms gives 179 seconds.
        int seconds = (int) (usageMillis / 1000);

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return seconds;
    }

    private long getElapsedMillis() {
        long t = System.currentTimeMillis();
        // With startTimeMillis at 0 the result equals the current epoch time in milliseconds.
        long delta = System.currentTimeMillis() - startTimeMillis;

		long elapsed = System.currentTimeMillis() - t;
		if (elapsed > 1686740058963L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return delta;
    }

    private class TickTask implements Runnable {
        @Override
        public void run() {
            long t = System.currentTimeMillis();
            // Reports first, then posts onTick to the main thread, so the start time is reset only
            // after the interval has been measured and saved.
            reportUsage();
            HandlerUtils.runOnMainThread(tickTask);

			long elapsed = System.currentTimeMillis() - t;
			if (elapsed > 1686740058962L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
    }
}
