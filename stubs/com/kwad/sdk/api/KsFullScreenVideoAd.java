package com.kwad.sdk.api;

import android.app.Activity;


/**
 * Stand-in for the Kuaishou ad SDK's full-screen video (see KsStandIn): priced from its slot id, usable until shown;
 * showFullScreenVideoAd starts it. click() reports a click, finish() ends the video, skip() skips it, close() closes the
 * page.
 */
public class KsFullScreenVideoAd extends KsStandIn {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(KsScene scene) {
        super(scene);
    }

    /** The eCPM in fen. */
    public int getECPM() {
        return price;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        onScreen();
        post(listener::onVideoPlayStart);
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
        post(listener::onSkippedVideo);
    }

    @Override
    public void close() {
        offScreen();
        post(listener::onPageDismiss);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
