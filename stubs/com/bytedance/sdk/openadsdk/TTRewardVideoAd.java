// Stand-in for the CSJ/Pangle ad SDK's reward video ad (com.bytedance.sdk.openadsdk, not served by the registry),
// built from its slot; it expires LIFETIME_MS after its load, and one shown after that fails with a video error.
// The SDK plays it in its own screen: here a test drives the ad on screen, got by showing(), with click(), skip(),
// finishPlay() (the video ends and the reward, carrying the slot's user id and media extra, is granted) and
// close(). Callbacks run on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.function.Consumer;

public class TTRewardVideoAd extends CsjAd {
    public static final long LIFETIME_MS = 30 * 60 * 1000L;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private static TTRewardVideoAd showing;

    private final long expiration = System.currentTimeMillis() + LIFETIME_MS;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public long getExpirationTimestamp() {
        return expiration;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (System.currentTimeMillis() > expiration) {
            call(RewardAdInteractionListener::onVideoError);
            return;
        }
        showing = this;
        call(RewardAdInteractionListener::onAdShow);
    }

    /** The ad on screen, or null. */
    public static TTRewardVideoAd showing() {
        return showing;
    }

    public void click() {
        call(RewardAdInteractionListener::onAdVideoBarClick);
    }

    public void skip() {
        call(RewardAdInteractionListener::onSkippedVideo);
    }

    public void finishPlay() {
        Bundle reward = new Bundle();
        reward.putString("user_id", slot.userId);
        reward.putString("media_extra", slot.mediaExtra);
        call(l -> {
            l.onVideoComplete();
            l.onRewardVerify(true, 1, "", 0, "");
            l.onRewardArrived(true, 0, reward);
        });
    }

    public void close() {
        showing = null;
        call(RewardAdInteractionListener::onAdClose);
    }

    private void call(Consumer<RewardAdInteractionListener> callback) {
        post(() -> {
            if (listener != null) {
                callback.accept(listener);
            }
        });
    }
}
