/*
 * Loads and shows each ad type of BaiduSource through AdWorker, then drives the shown ad with
 * AdStandIn's click, finish, close and skip. Before each test, baiduFirst moves BaiduSource to the
 * front of the registry's private sources list through reflection. After each test, restore puts
 * the saved order back, so other tests running in the same JVM find the registry as it was. load
 * serves a config with one source of the requested adType and waits for loaded. Each test then
 * shows the ad and compares the recorder's events in order.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.AdStandIn;

/**
 * Each Baidu ad type loaded and shown for a position through AdWorker, its config served by a local server. Every
 * network's name is hidden, blank here, so the registry hands an item to the first network with a loader for its
 * type; these tests put Baidu first, as its own name would route the item to it.
 */
public class BaiduAdJobTest extends AdCoreTestSupport {
    /**
     * The registry order saved by routeToBaidu and put back by restoreOrder.
     */
    private List<AdSource> order;

    /** A Baidu source: its platform is the network's hidden name, blank as every network's. */
    static String baidu(String adId, int adType, int property, double ecpm) {
        // Delegates to sigmob, which already writes a blank platform. Whether the item reaches
        // BaiduSource then depends on baiduFirst having run.
        return sigmob(adId, adType, property, ecpm);
    }

    @SuppressWarnings("unchecked")
    static List<AdSource> sources() throws Exception {
        // The registry keeps its networks in a private field named sources. field.get returns that
        // same list object, so changes to it change the registry's order directly.
        Field field = AdSourceRegistry.class.getDeclaredField("sources");
        field.setAccessible(true);
        return (List<AdSource>) field.get(AdSourceRegistry.getInstance());
    }

    /** Puts Baidu first among the networks; gives the order before. */
    static List<AdSource> baiduFirst() throws Exception {
        List<AdSource> sources = sources();
        // The copy serves two purposes: it is returned as the original order for restore, and the
        // loop iterates it so that it never walks the list it is modifying.
        List<AdSource> before = new ArrayList<>(sources);
        for (AdSource source : before) {
            if (source instanceof BaiduSource) {
                sources.remove(source);
                // Each BaiduSource found is moved to index 0; if there are several, the last one
                // found ends up first.
                sources.add(0, source);
            }
        }
        return before;
    }

    static void restore(List<AdSource> order) throws Exception {
        // The registry's own list is emptied and refilled in place, so the registry keeps the same
        // list object.
        sources().clear();
        sources().addAll(order);
    }

    @Before
    public void routeToBaidu() throws Exception {
        order = baiduFirst();
    }

    @After
    public void restoreOrder() throws Exception {
        restore(order);
    }

    private AdWorker load(int adType, AdWorkerParams params) throws Exception {
        // One in-turn source (property 0) at price 1 with placement slot-0150, of the requested
        // adType.
        server.reply(CONFIG_PATH, 200, config(3000, baidu("slot-0150", adType, 0, 1)));
        // params is null for types that need no container.
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos"), params, recorder);
        worker.load();
        awaitEvent(recorder, "loaded");
        return worker;
    }

    @Test
    public void splashFillsTheContainerUntilSkipped() throws Exception {
        AdWorkerParams params = containerParams();
        AdWorker worker = load(5, params);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        ViewGroup container = params.getBannerContainer();
        // The splash adds exactly one view to the container.
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        awaitEvent(recorder, "clicked");
        // Skipping the shown splash closes it and removes its view, leaving the container empty.
        AdStandIn.shown().skip();
        awaitEvent(recorder, "closed");
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), recorder.events);
    }

    @Test
    public void expressInterstitialShowsOnce() throws Exception {
        AdWorker worker = load(15, null);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        AdStandIn shown = AdStandIn.shown();
        // The shown ad carries the configured placement.
        assertEquals("slot-0150", shown.slotId);
        shown.click();
        awaitEvent(recorder, "clicked");
        // shown, the ad is no longer ready
        worker.show(activity);
        // No second showed appears; the second show is reported as showFailed after clicked.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "showFailed"), recorder.events);
    }

    @Test
    public void fullScreenVideoPlaysToItsEnd() throws Exception {
        AdWorker worker = load(3, null);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        AdStandIn shown = AdStandIn.shown();
        shown.click();
        // Finishing before closing puts videoFinish between clicked and closed.
        shown.finish();
        shown.close();
        awaitEvent(recorder, "closed");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "closed"), recorder.events);
    }

    @Test
    public void rewardVideoGrantsTheRewardAtItsEnd() throws Exception {
        AdWorker worker = load(2, null);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        AdStandIn.shown().finish();
        AdStandIn.shown().close();
        awaitEvent(recorder, "closed");
        // For type 2, the end of the video yields videoFinish, rewardFinish and reward in that
        // order, all before closed.
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "rewardFinish", "reward", "closed"), recorder.events);
    }

    @Test
    public void rewardVideoAsFullVideoGrantsNothing() throws Exception {
        AdWorker worker = load(4, null);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        AdStandIn.shown().finish();
        AdStandIn.shown().close();
        awaitEvent(recorder, "closed");
        // Type 4 is played the same way as type 2, but no rewardFinish or reward follows its end.
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "closed"), recorder.events);
    }

    @Test
    public void feedAdIsDrawnInTheContainerAndTakesClicks() throws Exception {
        AdWorkerParams params = containerParams();
        AdWorker worker = load(11, params);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        // the presenter registers the views again after 200 ms (AbstractAdPresenter.attachView)
        idleFor(300);
        ViewGroup container = params.getBannerContainer();
        // The card's joined texts begin with Ad and the placement.
        assertTrue(texts(container).startsWith("Ad slot-0150|"));
        container.getChildAt(0).performClick();
        awaitEvent(recorder, "clicked");
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), recorder.events);
    }

    @Test
    public void nativeInterstitialPopsUpUntilItsCloseIsTapped() throws Exception {
        AdWorker worker = load(13, null);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        // ShadowDialog.getLatestDialog returns the most recently created dialog, here the pop-up
        // card.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The card is the first child of the dialog's content frame.
        ViewGroup card = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(texts(card).startsWith("Ad slot-0150|"));
        // the card's header: icon, title, ad tag, close
        ((ViewGroup) ((ViewGroup) card.getChildAt(0)).getChildAt(0)).getChildAt(3).performClick();
        // Tapping close dismisses the dialog and yields closed, with no click event.
        awaitEvent(recorder, "closed");
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("loaded", "showed", "closed"), recorder.events);
    }

    @Test
    public void expressFeedGoesIntoTheContainer() throws Exception {
        AdWorkerParams params = containerParams();
        AdWorker worker = load(14, params);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        ViewGroup container = params.getBannerContainer();
        // The express feed adds one view to the container; clicking it reports clicked, and
        // nothing closes.
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        awaitEvent(recorder, "clicked");
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), recorder.events);
    }
}
