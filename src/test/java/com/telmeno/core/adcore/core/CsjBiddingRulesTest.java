package com.telmeno.core.adcore.core;

import static com.telmeno.core.adcore.core.AdCoreTestSupport.CONFIG_PATH;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.awaitEvent;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.config;
import static com.telmeno.core.adcore.core.CsjAdJobTest.csj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.CsjAdLoaderFactory;

/**
 * CSJ server-to-server bidding through AdWorker: the bid asked of the app's server, and the slots that are not
 * offered to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CsjBiddingRulesTest {
    private static final String BID_PATH = "/csj/bidding";
    private static final int TYPE = CsjAdLoaderFactory.REWARD_VIDEO;
    private AdCoreTestSupport.Server server;
    private final AdCoreTestSupport.Recorder recorder = new AdCoreTestSupport.Recorder();

    @Before
    public void setUp() {
        server = new AdCoreTestSupport.Server();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static String bidder(String adId) {
        return csj(adId, TYPE, 5, 0);
    }

    /** Loads a position of a CSJ source and a CSJ source in turn priced at 5. */
    private AdWorker load(String first) throws Exception {
        server.reply(CONFIG_PATH, 200, config(3000, first, csj("turn-4", TYPE, 0, 5)));
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("pos"), null, recorder);
        worker.load();
        awaitEvent(recorder, "loaded");
        return worker;
    }

    @Test
    public void aBidRequestStopsBeforeTheBidServerAndTheBidderFailsWithItsError() throws Exception {
        server.reply(CONFIG_PATH, 200, config(3000, bidder("bid-4")));
        new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("pos"), null, recorder).load();
        awaitEvent(recorder, "failed");

        // OkHttp refuses the bid's header that ProtoNetRequest names with a hidden value; the bid client's error
        // reaches the loader, which fails under 504, and the position, with no other source, fails with it
        assertTrue(recorder.failure, recorder.failure.endsWith(" 504java.lang.IllegalArgumentException: name is empty"));
        assertFalse(server.paths().contains(BID_PATH));
    }

    @Test
    public void theBidTokenWorkerLoadsNoAdAndHandsThePositionOn() throws Exception {
        AdWorker worker = load(csj("token-17", CsjAdLoaderFactory.BID_TOKEN, 0, 9));

        assertEquals("turn-4", worker.getLoader().getPositionId());
    }

    @Test
    public void aSlotWithoutBidTokenIsNotOfferedToTheBidServer() throws Exception {
        AdWorker worker = load(bidder(""));

        assertEquals("turn-4", worker.getLoader().getPositionId());
        assertFalse(server.paths().contains(BID_PATH));
    }
}
