package com.telmeno.core.statistics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLogger;

/**
 * Reports an ad's error event: its kind (1: a native ad failed on screen, 3: a position's config failed), the ad
 * position, the network and the placement, and the message. Also called {@code statistics.b}. The statistics upload
 * (issue 11) is not in the build yet, so the event goes to the ad log.
 */
public final class StatisticsReporter {
    private static final String TAG = "StatisticsReporter";
    private static final StatisticsReporter INSTANCE = new StatisticsReporter();

    private StatisticsReporter() {
    }

    public static StatisticsReporter of(Context context) {
        return INSTANCE;
    }

    public void report(int type, String adPosId, String sourceType, String placementId, String message) {
        JSONObject event = new JSONObject();
        try {
            event.put("type", type);
            event.put("adPosId", adPosId);
            event.put("sourceType", sourceType);
            event.put("placementId", placementId);
            event.put("message", message);
        } catch (JSONException ignored) {
            // every value is a plain one
        }
        AdLogger.logInfo(TAG, event.toString());
    }
}
