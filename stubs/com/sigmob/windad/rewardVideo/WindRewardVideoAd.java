// Stand-in for the Sigmob ad SDK's reward video ad (com.sigmob.windad, not served by the registry); WindVideoAd
// says how it loads and shows and how a test drives it. finishPlay() also grants the reward.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindVideoAd;

public class WindRewardVideoAd extends WindVideoAd<WindRewardVideoAdListener> {
    public WindRewardVideoAd(WindRewardAdRequest request) {
        super(request);
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        setListener(listener);
    }

    /** The reward video on screen, or null. */
    public static WindRewardVideoAd showing() {
        return shown() instanceof WindRewardVideoAd ? (WindRewardVideoAd) shown() : null;
    }

    @Override
    protected void loaded(WindRewardVideoAdListener listener) {
        listener.onRewardAdPreLoadSuccess(request.placementId);
        listener.onRewardAdLoadSuccess(request.placementId);
    }

    @Override
    protected void loadFailed(WindRewardVideoAdListener listener, WindAdError error) {
        listener.onRewardAdLoadError(error, request.placementId);
    }

    @Override
    protected void started(WindRewardVideoAdListener listener) {
        listener.onRewardAdPlayStart(request.placementId);
    }

    @Override
    protected void clicked(WindRewardVideoAdListener listener) {
        listener.onRewardAdClicked(request.placementId);
    }

    @Override
    protected void ended(WindRewardVideoAdListener listener) {
        listener.onRewardAdPlayEnd(request.placementId);
        listener.onRewardAdRewarded(new WindRewardInfo(true), request.placementId);
    }

    @Override
    protected void closed(WindRewardVideoAdListener listener) {
        listener.onRewardAdClosed(request.placementId);
    }
}
