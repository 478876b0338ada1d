package com.baidu.mobads.sdk.api;

import android.content.Context;


/**
 * Stand-in for the Baidu ad SDK's full-screen video (see BaiduStandIn): load fills it (loaded, video downloaded), show
 * starts it. click() reports a click, finish() plays it to the end, skip() skips it, close() closes it.
 */
public class FullScreenVideoAd extends BaiduStandIn {
    private final FullScreenVideoAdListener listener;
    private float played;

    public FullScreenVideoAd(Context context, String slotId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(slotId);
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        post(() -> {
            if (filled()) {
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            } else {
                listener.onAdFailed(noAd());
            }
        });
    }

    public void show() {
        onScreen();
        post(listener::onAdShow);
    }

    @Override
    public void click() {
        post(listener::onAdClick);
    }

    @Override
    public void finish() {
        played = 1;
        post(listener::playCompletion);
    }

    @Override
    public void skip() {
        post(() -> listener.onAdSkip(played));
    }

    @Override
    public void close() {
        offScreen();
        post(() -> listener.onAdClose(played));
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        /** The share of the video played, 0 to 1. */
        void onAdClose(float played);

        void onAdFailed(String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float played);
    }
}
