package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;


/**
 * Stand-in for the Baidu ad SDK's express interstitial (see BaiduStandIn): load fills it (loaded, cached, video
 * downloaded), it is ready until shown, show exposes it. click() reports a click; close() takes it off screen, and its
 * listener has no callback for that.
 */
public class ExpressInterstitialAd extends BaiduStandIn {
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String slotId) {
        super(slotId);
    }

    public void setAppSid(String appSid) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        post(() -> {
            if (filled()) {
                ready = true;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
                listener.onVideoDownloadSuccess();
            } else {
                listener.onNoAd(404, noAd());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        onScreen();
        post(listener::onADExposed);
    }

    @Override
    public void click() {
        post(listener::onAdClick);
    }

    @Override
    public void close() {
        offScreen();
    }
}
