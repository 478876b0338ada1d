// Stand-in for the CSJ/Pangle ad SDK's manager (com.bytedance.sdk.openadsdk, not served by the registry): the
// loader of a context, and the bidding token that the app sends to its bid server, built from the slot.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Base64;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The slot, the express flag and the ad type as a token; "" for a slot without a code id. */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        if (slot.loadError() != null) {
            return "";
        }
        try {
            String json = slot.toJson().put("express", express).put("ad_type", adType).toString();
            return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            return "";
        }
    }
}
