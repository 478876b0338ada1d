package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.gdtcore.GDTSource;

import java.util.Arrays;

import org.junit.Test;

import standin.AdStandIn;

/**
 * Each GDT ad type loaded and shown for a position through AdWorker, its config served by a local server. The GDT
 * stand-in fills a slot id ending in digits (its price in fen); type 3 (the GDT splash) is Sigmob's too while every
 * network's name is blank, so the splash here is type 6, the native ad in the splash container.
 */
public class GdtAdJobTest extends AdCoreTestSupport {

    /** A GDT source: its platform is the network's hidden name, blank as every network's. */
    static String gdt(String adId, int adType, int property, double ecpm) {
        return sigmob(adId, adType, property, ecpm);
    }

    private AdWorker load(int adType, AdWorkerParams params) throws Exception {
        server.reply(CONFIG_PATH, 200, config(3000, gdt("slot-0150", adType, 0, 1)));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos"), params, recorder);
        worker.load();
        awaitEvent(recorder, "loaded");
        return worker;
    }

    @Test
    public void bannerGoesIntoTheContainerClicksAndCloses() throws Exception {
        AdWorkerParams params = containerParams();
        AdWorker worker = load(10, params);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        assertTrue(params.getBannerContainer().getChildAt(0) instanceof UnifiedBannerView);
        params.getBannerContainer().getChildAt(0).performClick();
        awaitEvent(recorder, "clicked");
        // closed by the user: the view leaves the container, which frees the ad
        AdStandIn.shown().close();
        awaitEvent(recorder, "closed");
        assertEquals(0, params.getBannerContainer().getChildCount());
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), recorder.events);
    }

    @Test
    public void interstitialOpensClicksAndCloses() throws Exception {
        AdWorker worker = load(9, null);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        AdStandIn shown = AdStandIn.shown();
        assertEquals("slot-0150", shown.slotId);
        shown.click();
        shown.close();
        awaitEvent(recorder, "closed");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), recorder.events);
    }

    @Test
    public void nativeAdIsBoundInTheContainerAndTakesClicks() throws Exception {
        AdWorkerParams params = containerParams();
        AdWorker worker = load(7, params);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        // the presenter binds the views again after 200 ms (AbstractAdPresenter.attachView): the ad is shown once
        idleFor(300);
        // the ad is bound in a GDT container that the presenter adds; its proxy view takes the clicks
        ViewGroup container = params.getBannerContainer();
        ViewGroup adContainer = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
        assertTrue(adContainer instanceof NativeAdContainer);
        adContainer.getChildAt(0).performClick();
        awaitEvent(recorder, "clicked");
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), recorder.events);
    }

    @Test
    public void splashNativeAdIsDrawnIntoTheSplashContainer() throws Exception {
        AdWorkerParams params = containerParams();
        AdWorker worker = load(6, params);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        assertEquals("slot-0150", AdStandIn.shown().slotId);
        assertTrue(params.getBannerContainer().getChildCount() > 0);
        assertEquals(Arrays.asList("loaded", "showed"), recorder.events);
    }

    @Test
    public void splashAdShowsOnlyInAContainerOnTheScreen() throws Exception {
        // the GDT splash, type 3, as the GDT source's factory makes it
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(3);
        AdWorkerParams params = containerParams();
        AdLoader splash = new GDTSource().createLoader(activity, item, recorder, params, "slot-0150");
        splash.load();
        awaitEvent(recorder, "loaded");
        activity.setContentView(new FrameLayout(activity));
        splash.show(activity);
        assertEquals(Arrays.asList("loaded", "showFailed"), recorder.events);

        activity.setContentView(params.getBannerContainer());
        splash.show(activity);
        awaitEvent(recorder, "showed");
        AdStandIn.shown().finish();
        awaitEvent(recorder, "closed");
        assertEquals(Arrays.asList("loaded", "showFailed", "showed", "videoFinish", "closed"), recorder.events);
    }

    @Test
    public void rewardVideoPlaysToTheEndAndGrantsTheReward() throws Exception {
        AdWorker worker = load(8, null);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        AdStandIn shown = AdStandIn.shown();
        shown.finish();
        awaitEvent(recorder, "reward");
        shown.close();
        awaitEvent(recorder, "closed");
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "reward", "rewardFinish", "closed"), recorder.events);
        // a reward video shows once
        worker.show(activity);
        idleFor(100);
        assertNull(AdStandIn.shown());
        assertEquals(6, recorder.events.size());
    }
}
