// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served by the registry): what every ad request holds
// (the placement, the user for reward callbacks, extra options), and the rule that a request without a placement
// fails to load. The requests of each ad type extend it.
package com.sigmob.windad;

import android.text.TextUtils;

import java.util.Map;

import standin.AdStandIn;

public class WindAdRequest {
    public final String placementId;
    public final String userId;
    public final Map<String, Object> options;

    public WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    /** The error a load of this request ends with, or null when it fills. */
    public WindAdError loadError() {
        return TextUtils.isEmpty(placementId) ? new WindAdError(600100, "placement id is empty") : null;
    }

    /** Runs an SDK callback on the main thread, as the SDK calls back. */
    public static void post(Runnable callback) {
        AdStandIn.post(callback);
    }
}
