package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the ShuZiLM device-id SDK's entry (not served). Its server, which tells devices apart, is not rebuilt:
 * the id it answers is made here once per install (32 hex digits from a random UUID) and kept in SharedPreferences,
 * so the same install always gets the same id. Before {@link #init} or without an app key the query answers null.
 */
public class Main {
    private static final String PREFS = "shuzilm_stand_in";
    private static final String KEY_ID = "query_id";

    private static final Map<String, String> config = new HashMap<>();
    private static Context appContext;
    private static String appKey;

    /** Receives the id of {@link #getQueryID}, or null when none can be had. */
    public interface QueryCallback {
        void onQueryId(String id);
    }

    private Main() {
    }

    public static synchronized void init(Context context, String key) {
        appContext = context.getApplicationContext();
        appKey = key;
    }

    public static synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static void getQueryID(Context context, String key, String extra, int mode, QueryCallback callback) {
        String id = null;
        synchronized (Main.class) {
            if (appContext != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(appKey)) {
                SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                id = prefs.getString(KEY_ID, null);
                if (id == null) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString(KEY_ID, id).apply();
                }
            }
        }
        if (callback != null) {
            callback.onQueryId(id);
        }
    }
}
