// Stand-in for the Sigmob ad SDK's splash request (com.sigmob.windad, not served by the registry).
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindSplashAdRequest extends WindAdRequest {
    boolean disableAutoHideAd;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    /** Whether the app, not the SDK, takes the splash off the screen when it closes. */
    public void setDisableAutoHideAd(boolean disable) {
        disableAutoHideAd = disable;
    }

    /** How long, in seconds, a load may take; this stand-in fills at once, within any delay. */
    public void setFetchDelay(int seconds) {
    }
}
