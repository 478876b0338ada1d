// Stand-in for the CSJ/Pangle ad SDK's self-rendered native ad (com.bytedance.sdk.openadsdk, not served by the
// registry), built from its slot. The feed and draw-feed ads are kinds of it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTNativeAd extends CsjAd {
    TTNativeAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void destroy() {
    }
}
