/*
 * Serves a one-source config for each Sigmob type, loads it through AdWorker, and drives the shown
 * ad through the SDK classes' static showing() accessors or through the views placed in the banner
 * container. The shared load helper also checks the body AdWorker sent for the config, so every
 * test first confirms the request carried the position id. The splash tests cover the countdown
 * ending, a missing container and a second show after close, each ending in a check of the
 * recorder's event list.
 */
package com.telmeno.core.adcore.core;

import static com.telmeno.core.adcore.core.AdCoreTestSupport.CONFIG_PATH;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.awaitEvent;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.config;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.idleFor;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.texts;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.sigmob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.Arrays;

import org.junit.Test;

import unnamed.LooperWait;

/** Each Sigmob ad type loaded and shown for a position through AdWorker, its config served by a local server. */
public class SigmobAdJobTest extends AdCoreTestSupport {
    private AdWorker load(int adType, AdWorkerParams params) throws Exception {
        // Slot ids are "slot-" plus the type, so the native test can look for "Ad slot-4" in the
        // drawn card.
        server.reply(CONFIG_PATH, 200, config(3000, sigmob("slot-" + adType, adType, 0, 1)));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos"), params, recorder);
        worker.load();
        awaitEvent(recorder, "loaded");
        // The first request the server received is the config fetch; its body holds only the
        // adPosId from the SceneAdRequest.
        assertEquals("{\"adPosId\":\"pos\"}", server.received.get(0).getBody().readUtf8());
        return worker;
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        AdWorker worker = load(1, null);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        // showing() returns the ad on screen; null would mean the show never reached the SDK.
        WindInterstitialAd shown = WindInterstitialAd.showing();
        assertNotNull(shown);
        shown.click();
        shown.finishPlay();
        shown.close();
        awaitEvent(recorder, "closed");
        // Type 1 reports videoFinish and rewardFinish but no reward, unlike type 2.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "rewardFinish", "closed"), recorder.events);
    }

    @Test
    public void rewardVideoGrantsTheReward() throws Exception {
        AdWorker worker = load(2, null);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        WindRewardVideoAd shown = WindRewardVideoAd.showing();
        shown.finishPlay();
        shown.close();
        awaitEvent(recorder, "closed");
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "reward", "rewardFinish", "closed"), recorder.events);
        assertEquals(com.telmeno.core.adcore.global.AdSourceType.REWARD_VIDEO, worker.getLoadedAdInfo().getAdSourceType());
    }

    @Test
    public void splashShowsInTheContainerUntilItsCountdownEnds() throws Exception {
        AdWorkerParams params = containerParams();
        ViewGroup container = params.getBannerContainer();
        AdWorker worker = load(3, params);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        // The splash adds exactly one view to the container.
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        // Runs the looper through the splash's whole countdown; its end closes the splash and
        // empties the container.
        idleFor(WindSplashAD.COUNTDOWN_MS);
        awaitEvent(recorder, "closed");
        assertEquals(0, container.getChildCount());
        // The countdown's end sends rewardFinish before closed, with no videoFinish.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "rewardFinish", "closed"), recorder.events);
    }

    @Test
    public void splashWithoutAContainerReportsThatItFailedToShow() throws Exception {
        // Empty params have no banner container, so the splash has nowhere to go and the show
        // fails without any "showed".
        AdWorker worker = load(3, new AdWorkerParams());
        worker.show(activity);
        awaitEvent(recorder, "showFailed");
        assertEquals(Arrays.asList("loaded", "showFailed"), recorder.events);
    }

    @Test
    public void splashShownAgainAfterItClosedReportsThatItFailedToShow() throws Exception {
        AdWorker worker = load(3, containerParams());
        worker.show(activity);
        idleFor(WindSplashAD.COUNTDOWN_MS);
        awaitEvent(recorder, "closed");
        // Showing the same worker again after its splash closed fails instead of reusing the ended
        // splash.
        worker.show(activity);
        awaitEvent(recorder, "showFailed");
        assertEquals(Arrays.asList("loaded", "showed", "rewardFinish", "closed", "showFailed"), recorder.events);
    }

    @Test
    public void nativeAdIsDrawnIntoTheContainerAndExposed() throws Exception {
        AdWorkerParams params = containerParams();
        ViewGroup container = params.getBannerContainer();
        AdWorker worker = load(4, params);
        worker.show(activity);
        // The native card is drawn after a delay, so the looper runs ahead before "showed" is
        // awaited.
        idleFor(300);
        awaitEvent(recorder, "showed");
        ViewGroup card = (ViewGroup) container.getChildAt(0);
        assertTrue(texts(card).contains("Ad slot-4"));
        card.performClick();
        awaitEvent(recorder, "clicked");
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), recorder.events);
    }
}
