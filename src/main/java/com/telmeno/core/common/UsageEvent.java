package com.telmeno.core.common;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatisticsReporter;

/** Reports how long the app's main page has been in use since the last report, and how often it opened today. */
public class UsageEvent implements Runnable {
    public static final String EVENT = "app_usage";

    private final long usageMillis;
    private final int dailyCount;

    public UsageEvent(long usageMillis, int dailyCount) {
        this.usageMillis = usageMillis;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject params = new JSONObject();
        try {
            params.put("usage_millis", usageMillis);
            params.put("daily_count", dailyCount);
        } catch (JSONException ignored) {
            // plain values always go in
        }
        AdStatisticsReporter.reportRaw(EVENT, params);
    }
}
