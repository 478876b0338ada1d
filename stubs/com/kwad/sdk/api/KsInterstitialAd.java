package com.kwad.sdk.api;

import android.app.Activity;


/**
 * Stand-in for the Kuaishou ad SDK's interstitial (see KsStandIn): showInterstitialAd opens it and starts its video;
 * click() reports a click, finish() ends the video, skip() skips it, close() closes the page.
 */
public class KsInterstitialAd extends KsStandIn {
    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        onScreen();
        post(() -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
        });
    }

    @Override
    public void click() {
        post(listener::onAdClicked);
    }

    @Override
    public void finish() {
        post(listener::onVideoPlayEnd);
    }

    @Override
    public void skip() {
        post(listener::onSkippedAd);
    }

    @Override
    public void close() {
        offScreen();
        post(() -> {
            listener.onAdClosed();
            listener.onPageDismiss();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
