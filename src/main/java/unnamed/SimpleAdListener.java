/*
 * Gives each ad-event callback listed here an empty body. A listener subclass then overrides only
 * the events it cares about.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/** An ad position's listener that hears nothing unless a subclass overrides what it wants. */
public abstract class SimpleAdListener implements IAdListener {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    /**
     * KsFullScreenVideoWorker sends this callback on dismissal, just before onAdClosed.
     */
    @Override
    public void onRewardFinish() {
    }
}
