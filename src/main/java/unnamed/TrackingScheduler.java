/*
 * Runs a periodic attribution job through a dedicated AlarmScheduler and logs each start and each
 * run. start obtains the scheduler once from SchedulerRegistry, using the application held by
 * AdCoreConfig, then reuses it and schedules alarm id 4. Each firing dispatches attribution, sends
 * a raw statistics report and writes a timestamped line through reportEvent. That line goes to
 * Logcat in debug builds and to a file when file logging is enabled.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class TrackingScheduler {
    private static AlarmScheduler scheduler;
    private static Timer timer;
    private static final String TAG;
    /**
     * 25 × 60 × 1000 = 1,500,000 ms between runs.
     */
    private static final int PERIOD_LONG_MS = 25 * 60 * 1000;
    /**
     * 5 × 60 × 1000 = 300,000 ms until the first run.
     */
    private static final int PERIOD_SHORT_MS = 5 * 60 * 1000;

    static void warmUpBridge(Context context) {
        long j = System.currentTimeMillis();
        warmUp(context);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1686740059171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static void reportEventBridge(String message) {
        long j = System.currentTimeMillis();
        reportEvent(message);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1686740059171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A repeated call cancels the existing id 4 alarm and schedules a fresh one, so it restarts
     * the countdown instead of stacking alarms. The first run comes 5 minutes after the latest
     * call, then every 25 minutes.
     */
    public static void start() {
        long j = System.currentTimeMillis();
        if (scheduler != null) {
            scheduler.cancel(4);
        } else {
            scheduler = SchedulerRegistry.getInstance(AdCoreConfig.getApplication())
                    .getScheduler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        reportEvent(getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    scheduler.scheduleRepeating(4, PERIOD_SHORT_MS, PERIOD_LONG_MS, true, new AlarmScheduler.AlarmCallback() {
        @Override
        public void onAlarm(int id) {
            long j = System.currentTimeMillis();
            Application app = AdCoreConfig.getApplication();
            // Without an application the attribution and report steps are skipped, but the
            // timestamp line is still written.
            if (app != null) {
                AdReportManager.getInstance().dispatchAttribution();
                JSONObject jsonObject = new JSONObject();
                AdStatisticsReporter.reportRaw(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                warmUpBridge(app);
            }
            reportEventBridge(getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1686740059171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    });
    long elapsed = System.currentTimeMillis() - j;
    if (elapsed > 1686740059171L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * Null params count as file logging disabled.
     */
    private static void reportEvent(String event) {
        long j = System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        }
        if ((AdCoreConfig.getParams() != null ? AdCoreConfig.getParams().isLogToFileEnabled() : false)) {
            AdLogger.forFile(TAG).appendLine(event);
        }
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1686740059171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void warmUp(Context context) {
        long j = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1686740059171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a fresh SimpleDateFormat on each call, so no formatter instance is shared between
     * calls or threads.
     */
    public static String getTimestamp() {
        long j = System.currentTimeMillis();
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String formatted = formatter.format(now);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1686740059171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }

    static {
        TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
