// Stand-in for the CSJ/Pangle ad SDK's full-screen video ad (com.bytedance.sdk.openadsdk, not served by the
// registry), built from its slot. The SDK plays it in its own screen: here a test drives the ad on screen, got by
// showing(), with click(), skip(), finishPlay() and close(). Callbacks run on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import java.util.function.Consumer;

public class TTFullScreenVideoAd extends CsjAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private static TTFullScreenVideoAd showing;

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        showing = this;
        call(FullScreenVideoAdInteractionListener::onAdShow);
    }

    /** Shows the ad for a scene; the stand-in plays it the same in every scene. */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        showFullScreenVideoAd(activity);
    }

    /** The ad on screen, or null. */
    public static TTFullScreenVideoAd showing() {
        return showing;
    }

    public void click() {
        call(FullScreenVideoAdInteractionListener::onAdVideoBarClick);
    }

    public void skip() {
        call(FullScreenVideoAdInteractionListener::onSkippedVideo);
    }

    public void finishPlay() {
        call(FullScreenVideoAdInteractionListener::onVideoComplete);
    }

    public void close() {
        showing = null;
        call(FullScreenVideoAdInteractionListener::onAdClose);
    }

    private void call(Consumer<FullScreenVideoAdInteractionListener> callback) {
        post(() -> {
            if (listener != null) {
                callback.accept(listener);
            }
        });
    }
}
