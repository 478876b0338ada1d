package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLogger;

/**
 * The device's attribution with the server, as the core names it: when the device was attributed, and the ad values
 * (eCPM, ARPU, show counts) reported against it, each under the source id it counts for.
 */
public final class b extends BaseNetController {
    private static final String TAG = "DeviceActivate";
    private static final String PATH = "report";
    private static final String PREFS = "adcore_attribution";
    private static final String KEY_ATTRIBUTION_TIME = "attribution_time";

    private final SharedPreferences prefs;

    private b(Context context) {
        super(context);
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static b a() {
        return Holder.INSTANCE;
    }

    @Override
    protected String getServiceName() {
        return "attribution/";
    }

    /** Reports an ad value under the source id it counts for. */
    public void a(int sourceId, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("sourceId", sourceId);
            body.put("value", value);
        } catch (JSONException ignored) {
            // plain values always go in
        }
        requestBuilder().url(buildUrl(PATH)).json(body).method(1)
                .success((Response.Listener<JSONObject>) response -> AdLogger.logDebug(TAG, "reported " + body))
                .fail(error -> AdLogger.logWarn(TAG, "report " + body + " not sent: " + error))
                .build().request();
    }

    /** When the device was attributed (its activation went through), in milliseconds; 0 before that. */
    public long getAttributionTime() {
        return prefs.getLong(KEY_ATTRIBUTION_TIME, 0);
    }

    public void setAttributionTime(long time) {
        prefs.edit().putLong(KEY_ATTRIBUTION_TIME, time).apply();
    }

    private static class Holder {
        private static final b INSTANCE = new b(AdCoreConfig.getContext());
    }
}
