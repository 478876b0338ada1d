package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Baidu ad SDK's reward video (see BaiduStandIn): a full-screen video (see FullScreenVideoAd) whose
 * finish() also verifies the reward; skipped, it grants none.
 */
public class RewardVideoAd extends FullScreenVideoAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String slotId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(context, slotId, listener, useSurfaceView);
        this.listener = listener;
    }

    /** How an app download is confirmed; the stand-in's ads download nothing. */
    public void setDownloadAppConfirmPolicy(int policy) {
    }

    /** The stand-in verifies rewards itself, so the server-side reward data goes nowhere. */
    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    @Override
    public void finish() {
        super.finish();
        post(() -> listener.onRewardVerify(true));
    }

    public interface RewardVideoAdListener extends FullScreenVideoAdListener {
        void onRewardVerify(boolean verified);
    }
}
