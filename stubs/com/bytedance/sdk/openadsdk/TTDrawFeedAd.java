// Stand-in for the CSJ/Pangle ad SDK's draw (full-screen video) feed ad (com.bytedance.sdk.openadsdk, not served by
// the registry).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    TTDrawFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    /** Whether a tap pauses the video; the stand-in's ads play no video. */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /** The activity an app download would start from; the stand-in's ads start none. */
    public void setActivityForDownloadApp(Activity activity) {
    }
}
