package com.sensorsdata.analytics.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * Stand-in for the SensorsData analytics SDK's entry (com.sensorsdata.analytics.android:SensorsAnalyticsSDK is not
 * served). Its analytics server is not rebuilt: each event and profile change is built here as a record (event name,
 * distinct id, time, the super properties merged under the event's own) and written to logcat under the tag
 * "SensorsDataAPI", the stand-in's only sink. Before {@link #startWithConfigOptions} the shared instance drops every
 * call; while data collection is off nothing is recorded.
 */
public class SensorsDataAPI {
    /** Auto-track flags of {@link SAConfigOptions#setAutoTrackEventType(int)}. */
    public static final int AUTO_TRACK_APP_START = 1;
    public static final int AUTO_TRACK_APP_END = 2;

    private static final String TAG = "SensorsDataAPI";
    private static final String PREFS = "sensorsdata_stand_in";
    private static final String KEY_ANONYMOUS_ID = "anonymous_id";
    private static final String KEY_INSTALLATION = "installation_tracked";
    private static final String KEY_PROFILE_ONCE = "profile_once";

    private static final SensorsDataAPI NOT_STARTED = new SensorsDataAPI(null, null);
    private static volatile SensorsDataAPI instance;

    private final SharedPreferences prefs;
    private final SAConfigOptions options;
    private final JSONObject superProperties = new JSONObject();
    private volatile boolean collecting;
    private String distinctId;

    private SensorsDataAPI(Context context, SAConfigOptions options) {
        this.options = options;
        this.prefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.collecting = options != null && !options.dataCollectDisabled;
        if (prefs != null) {
            String id = prefs.getString(KEY_ANONYMOUS_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_ANONYMOUS_ID, id).apply();
            }
            distinctId = id;
        }
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        synchronized (SensorsDataAPI.class) {
            if (instance != null || context == null || options == null) {
                return;
            }
            instance = new SensorsDataAPI(context.getApplicationContext(), options);
        }
        int autoTrack = options.autoTrackEventType & (AUTO_TRACK_APP_START | AUTO_TRACK_APP_END);
        if (autoTrack != 0 && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new AppStartEndTracker(autoTrack));
        }
    }

    /** The started instance, or one that drops every call before the start. */
    public static SensorsDataAPI sharedInstance() {
        SensorsDataAPI api = instance;
        return api != null ? api : NOT_STARTED;
    }

    public void enableDataCollect() {
        collecting = prefs != null;
    }

    public synchronized void identify(String distinctId) {
        if (prefs != null && distinctId != null && !distinctId.isEmpty()) {
            this.distinctId = distinctId;
        }
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (prefs != null) {
            merge(superProperties, properties);
        }
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject merged = new JSONObject();
        synchronized (this) {
            merge(merged, superProperties);
        }
        merge(merged, properties);
        record("track", eventName, merged);
    }

    /** Tracks the event once per install. */
    public void trackInstallation(String eventName) {
        if (prefs == null || prefs.getBoolean(KEY_INSTALLATION, false)) {
            return;
        }
        if (record("track_installation", eventName, new JSONObject())) {
            prefs.edit().putBoolean(KEY_INSTALLATION, true).apply();
        }
    }

    public void profileSet(JSONObject properties) {
        record("profile_set", null, properties);
    }

    /** Sets only the profile keys that no earlier call of this method has set. */
    public synchronized void profileSetOnce(JSONObject properties) {
        if (prefs == null || properties == null || !collecting) {
            record("profile_set_once", null, properties);
            return;
        }
        JSONObject stored;
        try {
            stored = new JSONObject(prefs.getString(KEY_PROFILE_ONCE, "{}"));
        } catch (JSONException e) {
            stored = new JSONObject();
        }
        JSONObject fresh = new JSONObject();
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!stored.has(key)) {
                put(fresh, key, properties.opt(key));
                put(stored, key, properties.opt(key));
            }
        }
        if (fresh.length() > 0 && record("profile_set_once", null, fresh)) {
            prefs.edit().putString(KEY_PROFILE_ONCE, stored.toString()).apply();
        }
    }

    /**
     * Lets a page's own analytics script send its events through the app. That page-side bridge is not rebuilt:
     * a page's events stay with the page.
     */
    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
    }

    private boolean record(String type, String eventName, JSONObject properties) {
        if (prefs == null) {
            return false;
        }
        if (!collecting) {
            if (options.logEnabled) {
                Log.i(TAG, "data collection is off, dropped " + type + " " + eventName);
            }
            return false;
        }
        JSONObject event = new JSONObject();
        synchronized (this) {
            put(event, "type", type);
            put(event, "event", eventName);
            put(event, "distinct_id", distinctId);
        }
        put(event, "time", System.currentTimeMillis());
        put(event, "properties", properties != null ? properties : new JSONObject());
        Log.i(TAG, event.toString());
        return true;
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            put(into, key, from.opt(key));
        }
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
            // only a non-finite number is refused; it is left out
        }
    }

    /** Tracks the app's start when its first activity starts, and its end when its last one stops. */
    private static final class AppStartEndTracker implements Application.ActivityLifecycleCallbacks {
        private final int flags;
        private int started;

        AppStartEndTracker(int flags) {
            this.flags = flags;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0 && (flags & AUTO_TRACK_APP_START) != 0) {
                sharedInstance().track("AppStart", activityProperties(activity));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (started > 0 && --started == 0 && (flags & AUTO_TRACK_APP_END) != 0) {
                sharedInstance().track("AppEnd", activityProperties(activity));
            }
        }

        private static JSONObject activityProperties(Activity activity) {
            JSONObject properties = new JSONObject();
            put(properties, "screen_name", activity.getClass().getName());
            return properties;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
