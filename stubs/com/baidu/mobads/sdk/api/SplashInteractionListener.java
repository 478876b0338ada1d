package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK's splash callbacks (see BaiduStandIn). */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String msg);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onLpClosed();

    void onAdPresent();

    void onAdDismissed();

    void onAdClick();
}
