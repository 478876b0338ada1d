package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

/**
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by the registry): no class of the SDK, the base of its
 * stand-in ads (see standin.AdStandIn for how a request is filled and how a test drives the ad shown). One object is
 * one filled request (a KsScene), with the slot id, size and bid response it gave; a request fills adNum ads (1 when
 * not set).
 */
public class KsStandIn extends AdStandIn {
    final KsScene scene;
    private final Map<String, Object> extra = new HashMap<>();

    KsStandIn(KsScene scene) {
        super(String.valueOf(scene.posId));
        this.scene = scene;
        extra.put("request_id", requestId);
        if (scene.bidResponse != null) {
            extra.put("bid_response", scene.bidResponse);
        }
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }
}
