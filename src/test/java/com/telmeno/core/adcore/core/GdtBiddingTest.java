package com.telmeno.core.adcore.core;

import static com.telmeno.core.adcore.core.GdtAdJobTest.gdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.AdStandIn;

/** How GDT sources bid for a position and which win and loss notices they send. */
public class GdtBiddingTest extends AdCoreTestSupport {

    @Before
    public void clearNotices() {
        AdStandIn.notices().clear();
    }

    @After
    public void clientBidding() {
        AdLoaderConfig.getInstance().setBiddingMode(0);
    }

    @Test
    public void aServerBidStopsBeforeTheBidServerAndTheBidderFailsWithItsError() throws Exception {
        AdLoaderConfig.getInstance().setBiddingMode(1);
        server.reply(CONFIG_PATH, 200, config(3000, gdt("bid-0150", 9, 5, 0)));
        new AdWorker(activity, new SceneAdRequest("pos"), null, recorder).load();
        awaitEvent(recorder, "failed");

        // OkHttp refuses the bid's header that ProtoNetRequest names with a hidden value; GdtBidClient's error
        // reaches the loader, which fails under 504, and the position, with no other source, fails with it
        assertTrue(recorder.failure, recorder.failure.endsWith(" 504java.lang.IllegalArgumentException: name is empty"));
        assertFalse(server.paths().contains(BID_PATH));
    }

    @Test
    public void clientBiddersTellTheSdkTheWinnersPrice() throws Exception {
        // two bidding interstitials, at 1.50 and 2.00 yuan
        server.reply(CONFIG_PATH, 200, config(3000, gdt("low-0150", 9, 5, 0), gdt("high-0200", 9, 5, 0)));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos"), null, recorder);
        worker.load();
        awaitEvent(recorder, "loaded");
        worker.show(activity);
        awaitEvent(recorder, "showed");

        assertEquals("high-0200", AdStandIn.shown().slotId);
        // the winner is told its own price, the loser the winner's (in fen), with reason 1 and the winner's network
        // (a hidden name, blank here)
        assertEquals(Arrays.asList("loss low-0150 200 1 ", "win high-0200 200"), AdStandIn.notices());
    }
}
