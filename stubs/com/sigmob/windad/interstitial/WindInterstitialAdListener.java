// Stand-in for the Sigmob ad SDK's interstitial callbacks (com.sigmob.windad, not served by the registry).
package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindAdError;

public interface WindInterstitialAdListener {
    void onInterstitialAdPreLoadSuccess(String placementId);

    void onInterstitialAdPreLoadFail(String placementId);

    void onInterstitialAdLoadSuccess(String placementId);

    void onInterstitialAdPlayStart(String placementId);

    void onInterstitialAdPlayEnd(String placementId);

    void onInterstitialAdClicked(String placementId);

    void onInterstitialAdClosed(String placementId);

    void onInterstitialAdLoadError(WindAdError error, String placementId);

    void onInterstitialAdPlayError(WindAdError error, String placementId);
}
