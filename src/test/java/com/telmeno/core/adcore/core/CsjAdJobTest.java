/*
 * Loads and shows each CSJ ad type through AdWorker under Robolectric, driving the shown ad with
 * the SDK classes' showing(), finishPlay, click, skip and close. Unlike the other ad tests, this
 * class does not extend AdCoreTestSupport and uses it only for statics. setUp builds a fresh
 * server, activity and container, and tearDown closes the server. load serves one in-turn CSJ
 * source whose placement is slot-<adType>, passes the container for every type, and waits for
 * loaded before returning the worker.
 */
package com.telmeno.core.adcore.core;

import static com.telmeno.core.adcore.core.AdCoreTestSupport.CONFIG_PATH;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.awaitEvent;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.config;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.idleFor;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.CsjAdLoaderFactory;

/** Each CSJ ad type loaded and shown for a position through AdWorker, its config served by a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CsjAdJobTest {
    /**
     * Created anew in setUp for each test, so replies and received requests never carry over
     * between tests.
     */
    private AdCoreTestSupport.Server server;
    private Activity activity;
    private FrameLayout container;
    /**
     * JUnit creates a new test instance for each test method, so this recorder's events start
     * empty every time.
     */
    private final AdCoreTestSupport.Recorder recorder = new AdCoreTestSupport.Recorder();

    /** A CSJ source of a position. */
    static String csj(String adId, int adType, int property, double ecpm) {
        // The price is concatenated as a double, so 1 becomes 1.0 in the JSON; useIcon is always
        // true.
        return "{\"adId\":\"" + adId + "\",\"adPlatform\":\"CSJ\",\"adType\":" + adType + ",\"property\":" + property
                + ",\"ecpm\":" + ecpm + ",\"useIcon\":true}";
    }

    @Before
    public void setUp() throws Exception {
        server = new AdCoreTestSupport.Server();
        // setup() takes the activity through create, start and resume, so it can host the views
        // that ads add to the container.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The container becomes the content view, which places it in the activity's view tree.
        activity.setContentView(container);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private AdWorker load(int adType) throws Exception {
        // The placement is slot-<adType>; for example, FEED gives slot-5, the text the feed test
        // looks for.
        server.reply(CONFIG_PATH, 200, config(3000, csj("slot-" + adType, adType, 0, 1)));
        AdWorkerParams params = new AdWorkerParams();
        // Every type receives the same container, which tests then inspect through the field.
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos"), params, recorder);
        worker.load();
        awaitEvent(recorder, "loaded");
        return worker;
    }

    @Test
    public void splashShowsInTheContainerAndItsCountdownEndIsTheVideosEnd() throws Exception {
        AdWorker worker = load(CsjAdLoaderFactory.SPLASH);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        // Idling for the splash's countdown length lets it run out. Its end is reported as
        // videoFinish, and no closed follows.
        idleFor(CSJSplashAd.COUNTDOWN_MS);
        awaitEvent(recorder, "videoFinish");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish"), recorder.events);
    }

    @Test
    public void rewardVideoGrantsTheRewardOnceWatched() throws Exception {
        AdWorker worker = load(CsjAdLoaderFactory.REWARD_VIDEO);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        // showing() returns the reward ad currently shown, which the test then plays to its end
        // and closes.
        TTRewardVideoAd shown = TTRewardVideoAd.showing();
        shown.finishPlay();
        shown.close();
        awaitEvent(recorder, "closed");
        // Here reward comes before rewardFinish, with videoFinish first and closed last.
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "reward", "rewardFinish", "closed"), recorder.events);
    }

    @Test
    public void fullScreenVideoShowsAndCloses() throws Exception {
        AdWorker worker = load(CsjAdLoaderFactory.FULL_VIDEO);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        TTFullScreenVideoAd shown = TTFullScreenVideoAd.showing();
        shown.click();
        shown.skip();
        shown.close();
        awaitEvent(recorder, "closed");
        // Skipping reports skipped, then rewardFinish, before closed.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "skipped", "rewardFinish", "closed"), recorder.events);
        // The loaded ad info carries the full-video source type.
        assertEquals(AdSourceType.FULL_VIDEO, worker.getLoadedAdInfo().getAdSourceType());
    }

    @Test
    public void feedAdIsDrawnIntoTheContainerAndExposed() throws Exception {
        AdWorker worker = load(CsjAdLoaderFactory.FEED);
        worker.show(activity);
        idleFor(300);
        awaitEvent(recorder, "showed");
        // The drawn card is the container's first child; its joined texts contain Ad and the
        // placement slot-5.
        ViewGroup card = (ViewGroup) container.getChildAt(0);
        assertTrue(texts(card).contains("Ad slot-5|"));
        card.performClick();
        awaitEvent(recorder, "clicked");
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), recorder.events);
    }

    @Test
    public void expressFeedShowsInTheContainerAndClosesOnDislike() throws Exception {
        AdWorker worker = load(CsjAdLoaderFactory.NATIVE_EXPRESS);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        // The express ad sits inside a wrapper view. The ad's first child is the control whose
        // click closes the ad and empties the wrapper.
        ViewGroup wrap = (ViewGroup) container.getChildAt(0);
        ViewGroup ad = (ViewGroup) wrap.getChildAt(0);
        ad.performClick();
        ad.getChildAt(0).performClick();
        awaitEvent(recorder, "closed");
        assertEquals(0, wrap.getChildCount());
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), recorder.events);
    }

    @Test
    public void bannerIsAddedToTheContainer() throws Exception {
        AdWorker worker = load(CsjAdLoaderFactory.BANNER_45);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        // The minimum height is 45 dp converted to pixels and rounded: 45 at density 1.0, 68 at
        // 1.5 (67.5 rounded).
        assertEquals(Math.round(45 * activity.getResources().getDisplayMetrics().density), banner.getMinimumHeight());
        banner.performClick();
        // The banner's first child closes it, which removes the banner from the container.
        banner.getChildAt(0).performClick();
        awaitEvent(recorder, "closed");
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), recorder.events);
    }

    @Test
    public void aDestroyedBannerTellsNoMore() throws Exception {
        AdWorker worker = load(CsjAdLoaderFactory.BANNER_45);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        // After destroy, a click on the banner still in the container reaches no listener. The 100
        // ms idle gives any stray event time to arrive.
        worker.destroy();
        container.getChildAt(0).performClick();
        idleFor(100);
        assertEquals(Arrays.asList("loaded", "showed"), recorder.events);
    }
}
