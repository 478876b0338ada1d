/*
 * Process-wide singleton holding one pending callback and one pending route, which pairs a string
 * with a RouteTarget subclass. Setters overwrite any earlier value. Getters are take-once: they
 * return the stored value and clear it, so a second get returns null until the next set. The two
 * fields are plain and unsynchronized, so set and get on different threads have no ordering
 * guarantee.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.RouteTarget;

public class StateHolder {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object.
     */
    private static volatile StateHolder instance;

    private PendingCallback callback;
    private Pair<String, Class<? extends RouteTarget>> pendingRoute;

    public static StateHolder getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            // The outer check skips the lock once the instance exists; the inner check stops two
            // threads that both passed the first check from each creating one.
            if (instance == null) {
                synchronized (StateHolder.class) {
                    if (instance == null) {
                        instance = new StateHolder();
                    }
                }
            }
            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059113L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setCallback(PendingCallback callback) {
        long startTime = System.currentTimeMillis();

        this.callback = callback;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The read and clear are not atomic, so two concurrent callers can both receive the same
     * callback.
     */
    public PendingCallback getCallback() {
        long startTime = System.currentTimeMillis();

        PendingCallback temp = callback;
        callback = null;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public void setPendingRoute(String method, Class<? extends RouteTarget> route) {
        long startTime = System.currentTimeMillis();

        // A new Pair is built on every call even with null arguments, so getPendingRoute returns
        // null only when nothing was set since the last take.
        this.pendingRoute = new Pair<>(method, route);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Pair<String, Class<? extends RouteTarget>> getPendingRoute() {
        long startTime = System.currentTimeMillis();

        Pair<String, Class<? extends RouteTarget>> temp = pendingRoute;
        pendingRoute = null;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }
}
