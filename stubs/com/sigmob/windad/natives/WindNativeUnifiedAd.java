// Stand-in for the Sigmob ad SDK's native ad loader (com.sigmob.windad, not served by the registry). loadAd fills
// the request on the main thread with one WindNativeAdData built from it; a request without a placement fails.
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;

import java.util.Collections;
import java.util.List;

public class WindNativeUnifiedAd {
    public interface WindNativeAdLoadListener {
        void onAdError(WindAdError error, String placementId);

        void onAdLoad(List<WindNativeAdData> ads, String placementId);
    }

    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        WindAdRequest.post(() -> {
            if (listener == null) {
                return;
            }
            WindAdError error = request.loadError();
            if (error != null) {
                listener.onAdError(error, request.placementId);
            } else {
                listener.onAdLoad(Collections.singletonList(new WindNativeAdData(request)), request.placementId);
            }
        });
    }

    /** Loads the ad that the bid won; the bid's markup picks the creative, which this stand-in does not draw. */
    public void loadAd(String bidToken) {
        loadAd();
    }

    public void destroy() {
        listener = null;
    }
}
