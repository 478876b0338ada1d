/*
 * Each test preloads a Sigmob ad for a position from the loopback server's config reply, then
 * loads AdWorker instances of that position. Counting the server's config requests tells whether a
 * worker took the cached ad (no request of its own) or loaded afresh (one more request). The
 * preloader is a singleton shared across tests, so its cache timeout is set back after each one.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;

import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import unnamed.AdPreloader;
import unnamed.LooperWait;

/**
 * An ad preloaded for a position through AdPreloader, then taken by the next AdWorker of that position; the
 * preloader's rules: five loads at once and the rest queued, a position in flight not loaded again, an expired ad not
 * served.
 */
public class AdPreloadTest extends AdCoreTestSupport {

    @After
    public void restoreTimeout() {
        // Without this, the zero timeout set by anExpiredAdIsNotServed would carry over into later
        // tests through the singleton.
        AdPreloader.getInstance().setCacheTimeout(45);
    }

    private void preload(String position) throws Exception {
        preload(position, 1);
    }

    private void preload(String position, int adType) throws Exception {
        server.reply(CONFIG_PATH, 200, config(3000, sigmob("slot-1", adType, 0, 1)));
        AdPreloader.getInstance().preload(activity, new SceneAdRequest(position));
        // The preload finishes off the main thread, so waiting for a valid loader ensures the
        // config count starts at exactly one request.
        LooperWait.until(() -> AdPreloader.getInstance().getValidLoader(position) != null);
    }

    private long configRequests() {
        // Each matching path is one load that went to the server rather than to the cache.
        return server.paths().stream().filter(CONFIG_PATH::equals).count();
    }

    @Test
    public void aPreloadedAdIsServedOnceFromTheCache() throws Exception {
        preload("preload-1");
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("preload-1"), null, recorder);
        worker.load();
        awaitEvent(recorder, "loaded");
        // Still one request: the worker was served the preloaded ad.
        assertEquals(1, configRequests());
        worker.show(activity);
        awaitEvent(recorder, "showed");
        WindInterstitialAd.showing().close();
        awaitEvent(recorder, "closed");
        assertEquals(Arrays.asList("loaded", "showed", "rewardFinish", "closed"), recorder.events);

        Recorder next = new Recorder();
        new AdWorker(activity, new SceneAdRequest("preload-1"), null, next).load();
        awaitEvent(next, "loaded");
        // Two requests: the first worker used up the cached ad, so this worker loads from the
        // server.
        assertEquals(2, configRequests());
    }

    @Test
    public void aPreloadedNativeAdTellsTheWorkerThatTookIt() throws Exception {
        preload("preload-3", 4);
        AdWorkerParams params = containerParams();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("preload-3"), params, recorder);
        worker.load();
        awaitEvent(recorder, "loaded");
        worker.show(activity);
        idleFor(300);
        awaitEvent(recorder, "showed");
        // The native ad's view is the container's first child, and its click must reach the
        // recorder of the worker that took the ad.
        params.getBannerContainer().getChildAt(0).performClick();
        awaitEvent(recorder, "clicked");
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), recorder.events);
    }

    @Test
    public void theSixthWaitsItsTurnAndAPositionLoadsOnce() throws Exception {
        server.reply(CONFIG_PATH, 200, config(3000, sigmob("slot-1", 1, 0, 1)));
        List<String> positions = Arrays.asList("queued-1", "queued-2", "queued-3", "queued-4", "queued-5", "queued-6");
        AdPreloader.getInstance().preload(activity, new SceneAdRequest("queued-1"));
        // queued-1 is already in flight here, so preloadAll does not load it again: six positions
        // make six config requests.
        AdPreloader.getInstance().preloadAll(activity, positions);
        LooperWait.until(() -> positions.stream().allMatch(p -> AdPreloader.getInstance().getValidLoader(p) != null));
        assertEquals(6, configRequests());
    }

    @Test
    public void anExpiredAdIsNotServed() throws Exception {
        preload("preload-2");
        // With a timeout of 0 the preloaded ad is already expired, so the worker loads afresh,
        // giving two requests: the preload's and its own.
        AdPreloader.getInstance().setCacheTimeout(0);
        new AdWorker(activity, new SceneAdRequest("preload-2"), null, recorder).load();
        awaitEvent(recorder, "loaded");
        assertEquals(2, configRequests());
    }
}
