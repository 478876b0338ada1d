// Stand-in for the Sigmob ad SDK's interstitial (full-screen video) ad (com.sigmob.windad, not served by the
// registry); WindVideoAd says how it loads and shows and how a test drives it.
package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindVideoAd;

public class WindInterstitialAd extends WindVideoAd<WindInterstitialAdListener> {
    public WindInterstitialAd(WindInterstitialAdRequest request) {
        super(request);
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        setListener(listener);
    }

    /** The interstitial on screen, or null. */
    public static WindInterstitialAd showing() {
        return shown() instanceof WindInterstitialAd ? (WindInterstitialAd) shown() : null;
    }

    @Override
    protected void loaded(WindInterstitialAdListener listener) {
        listener.onInterstitialAdPreLoadSuccess(request.placementId);
        listener.onInterstitialAdLoadSuccess(request.placementId);
    }

    @Override
    protected void loadFailed(WindInterstitialAdListener listener, WindAdError error) {
        listener.onInterstitialAdLoadError(error, request.placementId);
    }

    @Override
    protected void started(WindInterstitialAdListener listener) {
        listener.onInterstitialAdPlayStart(request.placementId);
    }

    @Override
    protected void clicked(WindInterstitialAdListener listener) {
        listener.onInterstitialAdClicked(request.placementId);
    }

    @Override
    protected void ended(WindInterstitialAdListener listener) {
        listener.onInterstitialAdPlayEnd(request.placementId);
    }

    @Override
    protected void closed(WindInterstitialAdListener listener) {
        listener.onInterstitialAdClosed(request.placementId);
    }
}
