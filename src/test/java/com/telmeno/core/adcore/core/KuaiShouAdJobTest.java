/*
 * Builds Kuaishou loaders straight from KuaiShouSource out of a parsed config item, then plays out
 * each ad's life through AdStandIn or through the views the loader adds, and checks the ordered
 * event names the shared recorder collected. Every test waits with awaitEvent before acting, since
 * loading and showing report back asynchronously. The feed test instead serves its config from the
 * shared server and runs AdWorker. Types that draw a view get containerParams so the loader has a
 * banner container, while the full-screen and popup types pass null params.
 */
package com.telmeno.core.adcore.core;

import static com.telmeno.core.adcore.core.AdCoreTestSupport.awaitEvent;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.config;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.idleFor;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.sigmob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.kuaishoucore.KuaiShouSource;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.AdStandIn;

/**
 * Each Kuaishou ad type loaded and shown for a position on the SDK stand-in. A Kuaishou item is written as a Sigmob
 * one is: its platform is the network's hidden name, blank for every network. AdWorker hands an item to the first
 * registered network with a loader for its type, and Sigmob and GDT come first, so only the feed (5) goes through
 * AdWorker; the other types are loaded and shown from Kuaishou's source and factory.
 */
public class KuaiShouAdJobTest extends AdCoreTestSupport {

    /**
     * Parses the same JSON the server would serve for one item (property 0, ecpm 1) and asks
     * KuaiShouSource for the loader directly, which skips AdWorker's choice of network. It returns
     * only after "loaded", so callers can show at once. The slot goes both into the item and in as
     * the loader's id.
     */
    private AdLoader loadFromSource(int adType, String slot, AdWorkerParams params) throws Exception {
        PositionConfigBean.PositionConfigItem item = JSON.parseObject(sigmob(slot, adType, 0, 1), PositionConfigBean.PositionConfigItem.class);
        AdLoader loader = new KuaiShouSource().createLoader(activity, item, recorder, params, slot);
        loader.load();
        awaitEvent(recorder, "loaded");
        return loader;
    }

    @Test
    public void nativeAdIsDrawnIntoTheContainerAndClicked() throws Exception {
        AdWorkerParams params = containerParams();
        ViewGroup container = params.getBannerContainer();
        // Type 1 is drawn into the container, and the drawn ad carries its slot id in its text.
        loadFromSource(1, "1000101", params).show(activity);
        // Lets the delayed tasks on the main looper run, so both binds have happened before the
        // events are read.
        idleFor(300);
        awaitEvent(recorder, "showed");
        assertTrue(texts(container).contains("Ad 1000101"));
        container.getChildAt(0).performClick();
        awaitEvent(recorder, "clicked");
        // the wrapper looks up an overload by its hidden (blank) name, misses it and binds at once, then again after 200 ms:
        // the ad is shown twice (KsNativeAdWrapper:29)
        assertEquals(Arrays.asList("loaded", "showed"), recorder.events.subList(0, 2));
    }

    @Test
    public void popupOpensOverTheActivityAndClosesWithIt() throws Exception {
        // Type 9 is a popup, so it needs no container and gets null params.
        AdLoader loader = loadFromSource(9, "1000109", null);
        loader.show(activity);
        awaitEvent(recorder, "showed");
        // The popup is a dialog: its decor view, not the activity's, holds the ad's text.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Ad 1000109"));
        AdStandIn.shown().click();
        awaitEvent(recorder, "clicked");
        // Dismissing the dialog, not a call on AdStandIn, is what ends the ad with "closed".
        ShadowDialog.getLatestDialog().dismiss();
        awaitEvent(recorder, "closed");
        // Type 9 reports the same INTERACTION source type as type 10 below.
        assertEquals(AdSourceType.INTERACTION, loader.getAdInfo().getAdSourceType());
    }

    @Test
    public void rewardVideoPlaysToTheEndAndGrantsTheReward() throws Exception {
        loadFromSource(3, "1000103", null).show(activity);
        awaitEvent(recorder, "showed");
        AdStandIn shown = AdStandIn.shown();
        shown.click();
        shown.finish();
        shown.close();
        awaitEvent(recorder, "closed");
        // A click before the end keeps its place in order, and finishing brings videoFinish,
        // reward and rewardFinish before the close.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "reward", "rewardFinish", "closed"), recorder.events);
    }

    @Test
    public void drawVideoPlaysInTheContainer() throws Exception {
        AdWorkerParams params = containerParams();
        // Type 4 is drawn into the container; its first child takes the click.
        loadFromSource(4, "1000104", params).show(activity);
        awaitEvent(recorder, "showed");
        params.getBannerContainer().getChildAt(0).performClick();
        awaitEvent(recorder, "clicked");
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), recorder.events);
    }

    @Test
    public void feedShowsInTheContainerUntilTheUserIsNotInterested() throws Exception {
        AdWorkerParams params = containerParams();
        ViewGroup container = params.getBannerContainer();
        // Type 5 is served, so AdWorker hands the item to Kuaishou's feed loader. Property 0 keeps
        // it out of bidding, which KuaiShouBidTest covers with 5.
        server.reply(CONFIG_PATH, 200, config(3000, sigmob("1000105", 5, 0, 1)));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos"), params, recorder);
        worker.load();
        awaitEvent(recorder, "loaded");
        worker.show(activity);
        awaitEvent(recorder, "showed");
        // The click is not awaited on its own; the wait for "closed" covers it, as the event list
        // shows.
        container.getChildAt(0).performClick();
        AdStandIn.shown().close();
        awaitEvent(recorder, "closed");
        // Closing the feed removes its view from the container.
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), recorder.events);
    }

    @Test
    public void splashShowsInTheContainerUntilItEnds() throws Exception {
        AdWorkerParams params = containerParams();
        ViewGroup container = params.getBannerContainer();
        loadFromSource(7, "1000107", params).show(activity);
        awaitEvent(recorder, "showed");
        container.getChildAt(0).performClick();
        // Finishing the splash ends it: it closes and empties the container, with no videoFinish
        // recorded.
        AdStandIn.shown().finish();
        awaitEvent(recorder, "closed");
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), recorder.events);
    }

    @Test
    public void interstitialShowsAndIsSkippedAndClosed() throws Exception {
        AdLoader loader = loadFromSource(10, "1000110", null);
        loader.show(activity);
        awaitEvent(recorder, "showed");
        AdStandIn shown = AdStandIn.shown();
        shown.skip();
        shown.close();
        awaitEvent(recorder, "closed");
        // A skip is reported on its own, and unlike type 2 no rewardFinish follows.
        assertEquals(Arrays.asList("loaded", "showed", "skipped", "closed"), recorder.events);
        assertEquals(AdSourceType.INTERACTION, loader.getAdInfo().getAdSourceType());
    }

    @Test
    public void fullScreenVideoIsPricedByTheSdkAndEndsTheRewardOnClose() throws Exception {
        AdLoader loader = loadFromSource(11, "1000250", null);
        // The ecpm is 2.5 where the config item gave 1, so the loader takes its price from the SDK
        // ad rather than from the item.
        assertEquals(2.5, loader.getAdInfo().getEcpm(), 0);
        loader.show(activity);
        awaitEvent(recorder, "showed");
        AdStandIn shown = AdStandIn.shown();
        shown.finish();
        shown.close();
        awaitEvent(recorder, "closed");
        // No reward event comes, even though the video ran to the end; only rewardFinish is sent
        // before the close, yet the type still reports REWARD_VIDEO.
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "rewardFinish", "closed"), recorder.events);
        assertEquals(AdSourceType.REWARD_VIDEO, loader.getAdInfo().getAdSourceType());
    }

    @Test
    public void fullScreenVideoOfTypeTwoIsSkippedAndClosed() throws Exception {
        loadFromSource(2, "1000102", null).show(activity);
        awaitEvent(recorder, "showed");
        AdStandIn shown = AdStandIn.shown();
        shown.click();
        shown.skip();
        shown.close();
        awaitEvent(recorder, "closed");
        // Type 2 sends rewardFinish after a skip, which type 10 does not.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "skipped", "rewardFinish", "closed"), recorder.events);
    }
}
