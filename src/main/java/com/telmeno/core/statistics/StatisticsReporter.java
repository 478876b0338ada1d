package com.telmeno.core.statistics;

import android.content.Context;

import com.telmeno.core.adcore.ad.controller.AdEventController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports an ad's error event: its kind (1: a native ad failed on screen, 3: a position's config failed), the ad
 * position, the network and the placement, and the message. The event goes with the
 * core's other statistics events, into the cache and the batch upload ({@link AdEventController}).
 */
public final class StatisticsReporter {
    static final String EVENT = "ad_error";

    private final Context context;

    private StatisticsReporter(Context context) {
        this.context = context;
    }

    public static StatisticsReporter of(Context context) {
        return new StatisticsReporter(context);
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
        AdEventController.getInstance(context).trackEvent(EVENT, event);
    }
}
