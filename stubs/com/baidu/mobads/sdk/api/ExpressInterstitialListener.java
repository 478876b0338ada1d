package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK's express interstitial callbacks (see BaiduStandIn). */
public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdFailed(int code, String msg);

    void onNoAd(int code, String msg);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onADExposed();

    void onADExposureFailed();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onAdClick();

    void onLpClosed();
}
