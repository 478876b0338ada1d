/*
 * Schedules one-shot and repeating alarms through AlarmManager and sends each firing back to a
 * callback for that alarm's id. Every alarm is a broadcast PendingIntent that carries the alarm id
 * as an extra and targets the action given at construction. The constructor registers a receiver
 * for that action, and the receiver looks the id up in the shared alarms map. The schedule methods
 * add to that map, while cancel and cancelAll remove from it. When an alarm fires, the receiver
 * drops one-shot entries or re-arms repeating ones, then invokes the callback.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {

    private AlarmManager alarmManager;
    private AlarmReceiver receiver;
    /**
     * Maps each alarm id to its entry. Scheduling an id again replaces the earlier entry, and
     * because the action and request code match, the system updates the existing PendingIntent
     * rather than adding a second one.
     */
    private SparseArray<AlarmEntry> alarms;
    private Context context;
    /**
     * The same action serves as both the Intent action and the receiver's filter. Instances built
     * with the same action would each receive the other's broadcasts.
     */
    private String action;
    private static final String EXTRA_ALARM_ID;
    public static final int NO_ALARM_ID = -1;

    public AlarmScheduler(Context ctx, String cls) {
        this.alarmManager = null;
        this.receiver = null;
        this.alarms = new SparseArray<>();
        this.context = ctx;
        this.alarmManager = (AlarmManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.receiver = new AlarmReceiver();
        this.action = cls;
        // Registering here means the receiver is live before any alarm can be set.
        this.registerAlarmReceiver();
    }

    private void registerAlarmReceiver() {
        long j = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(this.action);
        this.context.registerReceiver(this.receiver, filter);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1686740059170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancels the system alarm for every entry, then empties the map so isScheduled returns false
     * for all ids. The receiver stays registered.
     */
    public void cancelAll() {
        long j = System.currentTimeMillis();
        for (int k = 0; k < this.alarms.size(); k++) {
            AlarmEntry entry = this.alarms.valueAt(k);
            this.alarmManager.cancel(entry.pendingIntent);
        }
        this.alarms.clear();
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1686740059170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets a single alarm at wall-clock now plus delayMs; for example, a delayMs of 60000 fires
     * about a minute later. wakeup picks RTC_WAKEUP over RTC, and RTC lets the device sleep
     * through the time. A null callback throws before anything is scheduled, and any other failure
     * is printed with the map left as it was.
     */
    public void scheduleOnce(int id, long delayMs, boolean wakeup, AlarmCallback callback) {
        long j = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException e2 = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1686740059170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e2;
        }
        try {
            Intent intent = new Intent(this.action);
            intent.putExtra(EXTRA_ALARM_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(this.context, id, intent, 0x8000000);
            // 0x8000000 is FLAG_UPDATE_CURRENT. Using the id as the request code gives each id its
            // own PendingIntent, and rescheduling an id refreshes that intent's extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, id, intent, 0x8000000);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, this.context, id, intent, 0x8000000);
            long currentTime = System.currentTimeMillis();
            int type = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            this.alarmManager.set(type, currentTime + delayMs, pendingIntent);
            // The entry is stored only after set succeeds. repeating false makes the receiver
            // remove it when the alarm fires.
            this.alarms.put(id, new AlarmEntry(pendingIntent, callback, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1686740059170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The first firing is at now plus delayMs, with later firings every intervalMs. From API 23 an
     * exact one-shot alarm is set, and on API 19 to 22 a one-shot window of length intervalMs. The
     * receiver re-arms both kinds after each firing. Below API 19, setRepeating makes the system
     * repeat the alarm itself.
     */
    public void scheduleRepeating(int id, long delayMs, long intervalMs, boolean wakeup, AlarmCallback callback) {
        long j = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException e2 = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1686740059170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e2;
        }
        try {
            Intent intent = new Intent(this.action);
            intent.putExtra(EXTRA_ALARM_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(this.context, id, intent, 0x8000000);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, id, intent, 0x8000000);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, this.context, id, intent, 0x8000000);
            long currentTime = System.currentTimeMillis();
            int type = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            if (Build.VERSION.SDK_INT >= 23) {
                this.alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currentTime + delayMs, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                this.alarmManager.setWindow(AlarmManager.RTC_WAKEUP, currentTime + delayMs, intervalMs, pendingIntent);
            } else {
                this.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, currentTime + delayMs, intervalMs, pendingIntent);
            }
            // repeating true keeps the entry in the map across firings, and interval is the value
            // the receiver re-arms with.
            this.alarms.put(id, new AlarmEntry(pendingIntent, callback, true, type, intervalMs));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1686740059170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unknown ids are ignored. Otherwise the system alarm is cancelled and the id is removed from
     * the map.
     */
    public void cancel(int id) {
        long j = System.currentTimeMillis();
        AlarmEntry entry = this.alarms.get(id);
        if (entry != null) {
            this.alarmManager.cancel(entry.pendingIntent);
            this.alarms.remove(id);
        }
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1686740059170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reflects only this instance's map. It returns true from scheduling until cancel, or until a
     * one-shot alarm fires.
     */
    public boolean isScheduled(int id) {
        long j = System.currentTimeMillis();
        AlarmEntry entry = this.alarms.get(id);
        boolean k = entry != null;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1686740059170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return k;
    }

    /**
     * Dispatches broadcasts for this scheduler's action to the matching entry.
     */
    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            int alarmId;
            AlarmEntry entry;
            long j = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
            String receivedAction = intent.getAction();
            // A broadcast is ignored if it has another action or no id extra (read as -1), or if
            // its id is no longer in the map, for example after cancel.
            if (AlarmScheduler.this.action.equals(receivedAction) && (entry = AlarmScheduler.this.alarms.get(alarmId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1))) != null) {
                if (!entry.repeating) {
                    // One-shot entries are removed before the callback runs, so the callback can
                    // schedule the same id again without that entry being dropped afterwards.
                    AlarmScheduler.this.alarms.remove(alarmId);
                } else if (Build.VERSION.SDK_INT >= 23) {
                    // Exact alarms fire once, so the next run is scheduled here
                    try {
                        // The next firing is measured from receipt, not from the planned time.
                        // With an interval of 1500000 and a broadcast delivered 10 s late, the
                        // next one is due 1500000 ms after that late delivery.
                        AlarmScheduler.this.alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.interval, entry.pendingIntent);
                    } catch (Throwable ignored) {
                    }
                } else if (Build.VERSION.SDK_INT >= 19) {
                    // Window alarms fire once too
                    AlarmScheduler.this.alarmManager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.interval, entry.interval, entry.pendingIntent);
                }
                // Runs only after re-arming, so the next repeat is already set even if the
                // callback throws.
                entry.callback.onAlarm(alarmId);
            }
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1686740059170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    public interface AlarmCallback {

        void onAlarm(int id);

    }

    /**
     * Per-id record that ties the PendingIntent to its callback and holds what the receiver needs
     * to re-arm a repeating alarm.
     */
    private class AlarmEntry {
        PendingIntent pendingIntent;
        AlarmCallback callback;
        boolean repeating;
        int type;
        long interval;

        AlarmEntry(PendingIntent pendingIntent, AlarmCallback callback, boolean repeating, int type, long interval) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.type = type;
            this.interval = interval;
        }

    }

    static {
        EXTRA_ALARM_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
