// Stand-in for the CSJ/Pangle ad SDK's entry point (com.bytedance.sdk.openadsdk, not served by the registry).
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
