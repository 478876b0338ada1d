// Stand-in for the CSJ/Pangle ad SDK's feed ad (com.bytedance.sdk.openadsdk, not served by the registry).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }
}
