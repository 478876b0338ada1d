package com.telmeno.core.adcore.core;

import static com.telmeno.core.adcore.core.BaiduAdJobTest.baidu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.AdStandIn;
import unnamed.BaiduFeedAd;

/**
 * How Baidu sources are priced for a position and which bid results they tell the SDK (Baidu first among the
 * networks, as in BaiduAdJobTest).
 */
public class BaiduBiddingTest extends AdCoreTestSupport {
    private List<AdSource> order;

    @Before
    public void routeToBaidu() throws Exception {
        order = BaiduAdJobTest.baiduFirst();
        AdStandIn.notices().clear();
    }

    @After
    public void restoreOrder() throws Exception {
        BaiduAdJobTest.restore(order);
    }

    private AdWorker load(String... items) throws Exception {
        server.reply(CONFIG_PATH, 200, config(3000, items));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos"), containerParams(), recorder);
        worker.load();
        awaitEvent(recorder, "loaded");
        return worker;
    }

    @Test
    public void theLoserHearsAtOnceTheWinnerWhenItsAdIsShown() throws Exception {
        // two bidding feed ads, at 1.50 and 2.00 yuan; the feed tells its win when it is exposed
        AdWorker worker = load(baidu("low-0150", 11, 5, 0), baidu("high-0200", 11, 5, 0));
        assertEquals(2.0, worker.getLoader().getEcpmByProperty(), 0);
        // the loss report's status and keys are hidden, blank here: the winner's network code (1) takes the one key
        // that its price (200 fen) was put under
        assertEquals(Collections.singletonList("loss low-0150  {=1}"), AdStandIn.notices());

        worker.show(activity);
        awaitEvent(recorder, "showed");
        assertEquals(Arrays.asList("loss low-0150  {=1}", "win high-0200 200"), AdStandIn.notices());
    }

    @Test
    public void onlyABidderIsPricedByTheSdk() throws Exception {
        // the SDK prices the source in turn at 99.99 yuan, but it did not bid: its configured 1.00 counts
        AdWorker worker = load(baidu("fixed-9999", 3, 0, 1), baidu("bid-0150", 3, 5, 0));
        assertEquals(1.5, worker.getLoader().getEcpmByProperty(), 0);
        worker.show(activity);
        awaitEvent(recorder, "showed");
        assertEquals("bid-0150", AdStandIn.shown().slotId);
        // the source in turn is no bidder: it hears no loss
        assertEquals(Collections.singletonList("win bid-0150 150"), AdStandIn.notices());
    }

    @Test
    public void theBannerMovesOnToTheNextSource() throws Exception {
        AdWorker worker = load(baidu("banner-0300", 7, 0, 3), baidu("feed-0150", 11, 0, 1));
        assertTrue(worker.getLoader() instanceof BaiduFeedAd);
        assertEquals(Collections.singletonList("loaded"), recorder.events);
    }
}
