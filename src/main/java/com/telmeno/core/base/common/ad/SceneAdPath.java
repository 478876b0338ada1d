package com.telmeno.core.base.common.ad;

/**
 * Where an ad was asked for: the app's ad position and the ad id.
 */
public class SceneAdPath {
    private final String adPosition;
    private final String adId;

    public SceneAdPath(String adPosition, String adId) {
        this.adPosition = adPosition;
        this.adId = adId;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getAdId() {
        return adId;
    }
}
