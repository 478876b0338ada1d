// Stand-in for the Sigmob ad SDK's entry point (com.sigmob.windad, not served by the registry): the SDK token
// that the app sends to its bid server. Members are those the app calls.
package com.sigmob.windad;

import java.util.UUID;

public class WindAds {
    private static final WindAds ADS = new WindAds();

    public static WindAds sharedAds() {
        return ADS;
    }

    /** A fresh token for each bid request, as the SDK hands one out per request. */
    public String getSDKToken() {
        return UUID.randomUUID().toString();
    }
}
