/*
 * Keeps one process-wide cache of ready ad loaders keyed by ad product id, each stamped with the
 * time it finished loading and treated as stale once cacheTimeout has passed (45 minutes by
 * default). loadAd skips a key that already has a fresh loader or a request in flight, queues the
 * request when five or more are in flight, and otherwise starts an AdWorker. The worker's
 * callbacks store the cached loader, free the in-flight slot, start the next queued request on the
 * top activity and may call refreshAll. Callers then read a loader with getValidLoader or remove
 * it with takeLoader. The in-flight set is guarded by a read-write lock, and loaders and loadTimes
 * are concurrent maps.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloader {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile AdPreloader instance;
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Written only in onAdLoaded and never removed, so a key taken by takeLoader keeps its last
     * timestamp.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>(); // 各广告位的加载时间
    /**
     * Milliseconds; 45 minutes is 2,700,000 ms. It is static, so every caller shares one timeout
     * even though setCacheTimeout writes it through this.
     */
    private static long cacheTimeout = TimeUnit.MINUTES.toMillis(45);
    /**
     * Starts at 0, so the first refreshAll passes its time test as soon as the clock is past
     * cacheTimeout.
     */
    private volatile long lastCheckTime;
    /**
     * Requests whose AdWorker has started and not yet called back. It is a plain HashSet, so
     * containsRequest, addRequest and removeRequests reach it through lock.
     */
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Caps in-flight requests only; the pending queue itself has no limit.
     */
    private static final int MAX_PENDING = 5;
    /**
     * FIFO of requests that arrived at capacity; preloadPending takes one after each finished
     * load.
     */
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();

    private AdPreloader()  {
    }

    /**
     * The outer null check skips the class lock once the instance exists, and the inner check
     * stops two threads that both saw null from building two instances. Any Throwable from
     * construction is rethrown.
     */
    public static AdPreloader getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdPreloader.class) {
                try {
                    if (instance == null) {
                        instance = new AdPreloader();
                    }
                } catch (Throwable e) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1686740058964L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long cost5 = System.currentTimeMillis() - start;
        if (cost5 > 1686740058964L) {
            System.out.println(cost5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Converts minutes to milliseconds, e.g. 30 becomes 1,800,000. The new value applies at once
     * to isExpired and refreshAll for every key, including loaders already cached.
     */
    public void setCacheTimeout(int minutes) {
        long start = System.currentTimeMillis();
        this.cacheTimeout = TimeUnit.MINUTES.toMillis(minutes);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686740058964L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A key with no recorded time counts as expired. With the default timeout and a load at t=0,
     * the loader is fresh at 2,699,999 ms and expired at 2,700,000 ms because the test is >=.
     */
    private boolean isExpired(String key) {
        long start = System.currentTimeMillis();
        Long loadTime = loadTimes.get(key);
        boolean expired = loadTime == null || System.currentTimeMillis() - loadTime >= cacheTimeout;
        long cost22 = System.currentTimeMillis() - start;
        if (cost22 > 1686740058964L) {
            System.out.println(cost22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * Matches by ad product id, not by object, so two separate request objects for the same
     * placement count as one.
     */
    private boolean containsRequest(SceneAdRequest request) {
        long start = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            return activeRequests.stream().anyMatch(r -> r.getAdProductId().equals(request.getAdProductId()));
        } finally {
            lock.readLock().unlock();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1686740058964L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Called by loadAd just before worker.load(), so the later callback has an entry to remove.
     */
    private void addRequest(SceneAdRequest request) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            activeRequests.add(request);
        } finally {
            lock.writeLock().unlock();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1686740058964L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Collects matches first and removes them afterwards, because removing from a HashSet inside a
     * for-each over it throws ConcurrentModificationException. Every request with that id is
     * removed.
     */
    private void removeRequests(String adPlaceId) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            List<SceneAdRequest> toRemove = new ArrayList<>();
            for (SceneAdRequest r : activeRequests) {
                if (r.getAdProductId().equals(adPlaceId)) {
                    toRemove.add(r);
                }
            }
            activeRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1686740058964L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same as loadAd with forceCache false.
     */
    public void preload(Activity activity, SceneAdRequest request) {
        long start = System.currentTimeMillis();
        loadAd(activity, request, false);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686740058964L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks run in order: usable activity, fresh cached loader, duplicate in flight, capacity; a
     * worker is built only if all pass. With five ids in flight, a sixth new id goes to
     * pendingRequests and loads only after one of the five calls back.
     */
    public void loadAd(Activity activity, SceneAdRequest request, boolean forceCache) {
        long start = System.currentTimeMillis();
        if (activity == null || activity.getApplicationContext() == null) {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1686740058964L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // request must be non-null; its product id is the key for all three collections.
        final String key = request.getAdProductId();

        // An expired loader does not block a reload; onAdLoaded later overwrites it under the same
        // key.
        if (loaders.get(key) != null && !isExpired(key)) {
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1686740058964L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (containsRequest(request)) {
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1686740058964L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // At five or more in flight the request is queued rather than dropped.
        if(activeRequests.size()>=MAX_PENDING) {
            enqueue(request);
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1686740058964L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        params.setForceCache(forceCache);
        AdWorker worker = new AdWorker(activity, request, params);
        // Both callbacks share the captured key, and both free the in-flight slot and pull the
        // next queued request.
        worker.setListener(new AdEventLogger() {
            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                AdLoader loader = worker.getLoader();
                if (loader != null) {
                    // Stores loader.toCache() rather than the worker's loader; the timestamp is
                    // taken right after, so expiry is measured from load completion.
                    loaders.put(key, loader.toCache());
                    loadTimes.put(key, System.currentTimeMillis()); // 记录加载时间
                    Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                }
                // Freeing the slot before preloadPending lets the queued request pass the capacity
                // check in loadAd.
                removeRequests(key);
                preloadPending(); // 加载完成后，继续预加载队列中的广告
                // Runs after preloadPending, so if a queued load was just started, refreshAll sees
                // it in flight and skips.
                refreshAll();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1686740058964L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String error) {
                long start = System.currentTimeMillis();
                // A failure records no loader or time, so a later loadAd for this key tries again.
                removeRequests(key);
                preloadPending(); // 加载完成后，继续预加载队列中的广告
                Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                refreshAll();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1686740058964L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Registered before load() so that even a callback delivered during load() finds an entry
        // to remove.
        addRequest(request);
        worker.load();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686740058964L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * LinkedBlockingQueue is unbounded here, so add does not fail for capacity.
     */
    private void enqueue(SceneAdRequest request) {
        long start = System.currentTimeMillis();
        pendingRequests.add(request);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686740058964L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Takes at most one request per call. With no top activity the queue is left untouched; a
     * polled request with an empty id is dropped, and one that meets capacity again goes back to
     * the queue through loadAd.
     */
    private void preloadPending() {
        long start = System.currentTimeMillis();
        Activity activity = ActivityUtils.getTopActivity();

        if (activity != null) {
            SceneAdRequest request = pendingRequests.poll();
            if (request != null && !TextUtils.isEmpty(request.getAdProductId())) {
                preload(activity,request);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686740058964L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Wraps each scene id in a SceneAdRequest; ids beyond the five in-flight slots are queued. A
     * null or empty list does nothing.
     */
    public void preloadAll(Activity activity, List<String> sceneIds) {
        long start = System.currentTimeMillis();
        if (sceneIds != null && !sceneIds.isEmpty()) {
            for (String sceneId : sceneIds) {
                preload(activity, new SceneAdRequest(sceneId));
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686740058964L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads without removing, returning null when the key is absent or expired; an expired loader
     * stays in the map.
     */
    public AdLoader getValidLoader(String key) {
        long start = System.currentTimeMillis();
        AdLoader loader = loaders.get(key);
        if (loader == null || isExpired(key)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1686740058964L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686740058964L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Null keys return early because ConcurrentHashMap rejects null in get and remove. If another
     * thread removes the key between the check and remove, null is returned.
     */
    public AdLoader takeLoader(String key) {
        long start = System.currentTimeMillis();
        if (key == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1686740058964L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (getValidLoader(key) != null) {
            AdLoader loader = loaders.remove(key);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1686740058964L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686740058964L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Compares by identity, so a newer loader stored under the same key by a later load is not
     * removed.
     */
    public void removeLoader(String key, AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loaders.get(key) == loader) {
            loaders.remove(key);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686740058964L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs only when a full timeout has passed since the last run and nothing is in flight or
     * queued. It reloads each expired key using the stale loader's own SceneAdRequest; keys with
     * no loader in the map, such as ones taken by takeLoader, are not refreshed.
     */
    private void refreshAll() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now - lastCheckTime >= cacheTimeout && activeRequests.size() == 0 && pendingRequests.size() == 0) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set before the loop, so the next run waits a full timeout however many reloads start
            // here.
            lastCheckTime = now;
            Set<String> keys = loaders.keySet();
            for (String key : keys) {
                if (loaders.get(key) == null || isExpired(key)) {
                    Activity activity = ActivityUtils.getTopActivity();
                    if (activity != null) {
                        AdLoader loader = loaders.get(key);
                        if (loader != null) {
                            // Goes through the usual checks, so reloads past five in flight are
                            // queued.
                            preload(activity, loader.getSceneAdRequest());
                        }
                    }
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686740058964L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
