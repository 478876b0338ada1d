/*
 * Process-wide entry point for statistics events: a lazily created singleton that screens each
 * event through an EventFilter and passes the rest to a StatCacheNetController. setFilter both
 * installs the filter and registers activity lifecycle callbacks. These callbacks count started
 * minus stopped activities and flush the controller when no started activity remains. setFilter
 * has to be called before record, since record uses the filter without a null check.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.EventFilter;

import org.json.JSONObject;

public final class StatManager implements StatSink {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile StatManager instance;
    /**
     * Set by setFilter; null until then.
     */
    private EventFilter filter;
    /**
     * Receives every event the filter lets through, and every flush.
     */
    private final StatSink cacheController;

    public static StatManager getInstance(Context context) {
        long startTime;
        startTime = System.currentTimeMillis();
        // Unsynchronized fast path; the second check inside the lock stops two threads that both
        // saw null from creating two instances.
        if (instance == null) {
            synchronized (StatManager.class) {
                if (instance == null) {
                    // Only the first caller's context is passed to the controller; contexts from
                    // later calls are ignored.
                    instance = new StatManager(context);
                }
            }
        }
        // Read into a local once, so the volatile field is not read again before returning.
        StatManager statManager = instance;
        if (System.currentTimeMillis() - startTime > 1686740059279L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statManager;
    }


    private StatManager(Context context) {
        cacheController = new StatCacheNetController(context);
    }

    public void setFilter(EventFilter filter) {
        long startTime;
        startTime = System.currentTimeMillis();
        this.filter = filter;
        // The Application comes from the service locator, not from the context. Each setFilter
        // call registers another callback with its own counter, so calling it twice makes each
        // stop trigger two idle checks.
        ServiceLocator.get(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Started minus stopped activities seen since registration. It begins at 0, so
            // activities started before setFilter are not counted.
            private int activityCount;


            @Override public void onActivityCreated(Activity activity, Bundle bundle) {
                long startTime;
                startTime = System.currentTimeMillis();
                if (System.currentTimeMillis() - startTime > 1686740059278L) {
                    System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onActivityStarted(Activity activity) {
                long startTime;
                startTime = System.currentTimeMillis();
                // Example: two activities start, and the count goes from 0 to 2.
                activityCount++;
                if (System.currentTimeMillis() - startTime > 1686740059278L) {
                    System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onActivityResumed(Activity activity) {
                long startTime;
                startTime = System.currentTimeMillis();
                if (System.currentTimeMillis() - startTime > 1686740059278L) {
                    System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onActivityPaused(Activity activity) {
                long startTime;
                startTime = System.currentTimeMillis();
                if (System.currentTimeMillis() - startTime > 1686740059278L) {
                    System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onActivityStopped(Activity activity) {
                long startTime;
                startTime = System.currentTimeMillis();
                // Continuing the example: the first stop leaves 1 and does nothing, and the second
                // leaves 0 and flushes.
                activityCount--;
                flushIfIdle();
                if (System.currentTimeMillis() - startTime > 1686740059278L) {
                    System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                long startTime;
                startTime = System.currentTimeMillis();
                if (System.currentTimeMillis() - startTime > 1686740059278L) {
                    System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onActivityDestroyed(Activity activity) {
                long startTime;
                startTime = System.currentTimeMillis();
                if (System.currentTimeMillis() - startTime > 1686740059279L) {
                    System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Flushes through the outer StatManager.flush when the count is zero or negative.
            private void flushIfIdle() {
                long startTime;
                startTime = System.currentTimeMillis();
                if (activityCount > 0) {
                    if (System.currentTimeMillis() - startTime > 1686740059279L) {
                        System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Resolves to the enclosing StatManager's flush, as the callback interface
                // declares none.
                flush();
                if (System.currentTimeMillis() - startTime > 1686740059279L) {
                    System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if (System.currentTimeMillis() - startTime > 1686740059279L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void record(String eventName, JSONObject params) {
        long startTime;
        startTime = System.currentTimeMillis();
        // shouldFilter returning true means drop: the event is only logged at debug level and
        // never reaches the controller.
        if (!filter.shouldFilter(eventName, params)) {
            cacheController.record(eventName, params);
        } else {
            Logger.logDebug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (System.currentTimeMillis() - startTime > 1686740059279L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startTime;
        startTime = System.currentTimeMillis();
        // Forwards every call; the filter applies to record only.
        cacheController.flush();
        if (System.currentTimeMillis() - startTime > 1686740059279L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
