/*
 * Process-wide cache that hands out one AlarmScheduler per category and creates it on first
 * request. The singleton keeps the application context, so schedulers and their registered
 * receivers are not bound to a shorter-lived context. Each scheduler's action combines the package
 * name, SEPARATOR and the category, which keeps categories and packages apart.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class SchedulerRegistry {

    private Context context;
    private HashMap<String, AlarmScheduler> schedulers;
    private static SchedulerRegistry instance;
    private static final String SEPARATOR;

    private SchedulerRegistry(Context ctx) {
        this.schedulers = new HashMap<>();
        Context appCtx = ctx.getApplicationContext();
        // Falls back to the passed context when getApplicationContext returns null.
        this.context = appCtx != null ? appCtx : ctx;
    }

    /**
     * The first caller's context decides which context is kept, and later calls ignore their
     * argument.
     */
    public static SchedulerRegistry getInstance(Context ctx) {
        long j = System.currentTimeMillis();
        if (instance == null) {
            instance = new SchedulerRegistry(ctx);
        }
        SchedulerRegistry registry = instance;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1686740059171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return registry;
    }

    public AlarmScheduler getScheduler(String category) {
        long j = System.currentTimeMillis();
        // A null or empty category returns null instead of a scheduler.
        if (TextUtils.isEmpty(category)) {
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1686740059171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AlarmScheduler scheduler;
        try {
            // Lookup and creation share one lock, so two threads asking for the same new category
            // end up with a single scheduler and a single registered receiver.
            synchronized (this.schedulers) {
                scheduler = this.schedulers.get(category);
                if (scheduler == null) {
                    scheduler = new AlarmScheduler(this.context,
                            this.context.getPackageName() + SEPARATOR + category);
                    this.schedulers.put(category, scheduler);
                }
            }
        } finally {
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1686740059171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return scheduler;
    }

    static {
        SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
