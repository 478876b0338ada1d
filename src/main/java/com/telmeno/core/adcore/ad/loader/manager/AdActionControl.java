package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Watches how a full-screen ad is shown, for the statistics: whether the network's own ad page really came to the
 * front while it was shown, whether a show repeats the resource of the one before, and whether a click repeats the
 * one just before it.
 */
public final class AdActionControl {
    /** Two clicks closer than this are one click told twice. */
    private static final long SAME_CLICK_MS = 1000;
    private static final AdActionControl INSTANCE = new AdActionControl();
    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Set<String> seen = new HashSet<>();
    private final Map<String, String> lastResources = new HashMap<>();
    private boolean watching;
    private long lastClickTime;

    private AdActionControl() {
    }

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /** Starts watching the show {@code key} for an activity whose class name contains one of {@code activityNames}. */
    public synchronized void startMonitor(String key, ArrayList<String> activityNames) {
        monitors.put(key, activityNames == null ? new ArrayList<>() : new ArrayList<>(activityNames));
        seen.remove(key);
        if (!watching) {
            watching = true;
            AdCoreConfig.getApplication().registerActivityLifecycleCallbacks(new Watcher());
        }
    }

    /** Ends watching {@code key}: whether one of its activities came to the front meanwhile. */
    public synchronized boolean stopMonitor(String key) {
        monitors.remove(key);
        return seen.remove(key);
    }

    /** Keeps the resource shown for {@code type}: whether it is the same one as the last show's. */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        String last = lastResources.put(type, resourceId);
        return resourceId != null && resourceId.equals(last);
    }

    /** Counts a click: whether it came right after the one before. */
    public synchronized boolean isClickSame() {
        long now = System.currentTimeMillis();
        boolean same = now - lastClickTime < SAME_CLICK_MS;
        lastClickTime = now;
        return same;
    }

    private synchronized void onResumed(Activity activity) {
        String name = activity.getClass().getName();
        for (Map.Entry<String, List<String>> monitor : monitors.entrySet()) {
            for (String part : monitor.getValue()) {
                if (part != null && name.contains(part)) {
                    seen.add(monitor.getKey());
                }
            }
        }
    }

    private class Watcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            onResumed(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
