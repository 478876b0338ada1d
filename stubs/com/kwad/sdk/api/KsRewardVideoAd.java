package com.kwad.sdk.api;

import android.app.Activity;


/**
 * Stand-in for the Kuaishou ad SDK's reward video (see KsStandIn): usable until shown; showRewardVideoAd starts it.
 * click() reports a click, finish() plays it to the end and grants the reward, skip() skips to the end with no reward,
 * close() closes the page.
 */
public class KsRewardVideoAd extends KsStandIn {
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(KsScene scene) {
        super(scene);
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        onScreen();
        post(listener::onVideoPlayStart);
    }

    @Override
    public void click() {
        post(listener::onAdClicked);
    }

    @Override
    public void finish() {
        post(() -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
        });
    }

    @Override
    public void skip() {
        post(() -> listener.onVideoSkipToEnd(0));
    }

    @Override
    public void close() {
        offScreen();
        post(listener::onPageDismiss);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        /** The user skipped to the end after playing this many milliseconds. */
        void onVideoSkipToEnd(long playedMillis);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int rewardType);
    }
}
