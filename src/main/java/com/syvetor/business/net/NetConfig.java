package com.syvetor.business.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.base.ContextHolder;

/**
 * The server chosen in the debug menu (the test/production switch): kept in its own preferences file, so that it
 * outlives the clearing of the app's preferences and the restart that follow a change.
 */
public final class NetConfig {
    private static final String PREFS = "net_config";
    private static final String KEY_SELECTED_URL = "selected_url";
    private static final NetConfig INSTANCE = new NetConfig();

    private NetConfig() {
    }

    public static NetConfig getInstance() {
        return INSTANCE;
    }

    public void setSelectedUrl(String url) {
        prefs().edit().putString(KEY_SELECTED_URL, url).commit();
    }

    /** The chosen server's base URL, or "" when none was chosen. */
    public String getSelectedUrl() {
        return prefs().getString(KEY_SELECTED_URL, "");
    }

    private static SharedPreferences prefs() {
        return ContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
