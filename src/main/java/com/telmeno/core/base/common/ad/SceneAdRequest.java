package com.telmeno.core.base.common.ad;

import java.util.UUID;

/**
 * A request for the ad position that the app names: the position id, a request id unique to this request,
 * and the id of the source that made it.
 */
public class SceneAdRequest {
    private final String adProductId;
    private final String requestId;
    private String sourceId;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
        this.requestId = UUID.randomUUID().toString();
    }

    /** The position id. */
    public String getAdProductId() {
        return adProductId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
