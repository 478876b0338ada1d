package com.telmeno.core.adcore.core;

import static com.telmeno.core.adcore.core.AdCoreTestSupport.CONFIG_PATH;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.awaitEvent;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.config;
import static com.telmeno.core.adcore.core.CsjAdJobTest.csj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.CsjAdLoaderFactory;
import unnamed.LooperWait;

/**
 * CSJ server-to-server bidding through AdWorker: the bid asked of the app's server, the price it brings against
 * the position's other sources, the win notice, and a failed bid moving on.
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
        server.reply("/csj/win", 200, "");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private void bid(CSJS2SBiddingBean.Resp resp) {
        server.reply(BID_PATH, 200, NetProtobuf.Response.newBuilder().setData(resp.toByteString()).build().toByteArray());
    }

    private CSJS2SBiddingBean.Resp.Builder fill(double price) {
        return CSJS2SBiddingBean.Resp.newBuilder().setAdm("markup").setPrice(price)
                .addWinNoticeUrl(server.url("/csj/win")).addLossNoticeUrl(server.url("/csj/loss"));
    }

    private static String bidder(String adId) {
        return csj(adId, TYPE, 5, 0);
    }

    /** Loads a position of a CSJ source and a CSJ source in turn priced at 5. */
    private AdWorker load(String first) throws Exception {
        server.reply(CONFIG_PATH, 200, config(3000, first, csj("turn-4", TYPE, 0, 5)));
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("pos"), null, recorder);
        worker.z();
        awaitEvent(recorder, "loaded");
        return worker;
    }

    private RecordedRequest request(String path) {
        for (RecordedRequest request : server.received) {
            if (request.getRequestUrl().encodedPath().equals(path)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void aHigherBidWinsWithItsPriceInItsMarkupAndCallsItsWinNotice() throws Exception {
        bid(fill(12.5).build());
        AdWorker worker = load(bidder("bid-4"));

        assertEquals("bid-4", worker.L().getPositionId());
        assertEquals(12.5, worker.S().d(), 0);
        CSJS2SBiddingBean.Req asked = CSJS2SBiddingBean.Req.parseFrom(request(BID_PATH).getBody().readByteArray());
        assertEquals("bid-4", asked.getCodeId());
        assertEquals("pos", asked.getAdPosId());
        assertFalse(asked.getToken().isEmpty());
        LooperWait.until(() -> server.answered.contains("/csj/win"));
        assertEquals("GET", request("/csj/win").getMethod());

        // the SDK loads the ad from the bid's markup, into which the price went
        worker.a(Robolectric.buildActivity(Activity.class).setup().get());
        awaitEvent(recorder, "showed");
        String adm = (String) TTRewardVideoAd.showing().getMediaExtraInfo().get("bid_adm");
        assertTrue(adm, adm.contains("12.5"));
    }

    @Test
    public void aLowerBidLosesToTheSourceInTurn() throws Exception {
        bid(fill(3).build());
        AdWorker worker = load(bidder("bid-4"));

        assertEquals("turn-4", worker.L().getPositionId());
        assertEquals(5, worker.S().d(), 0);
    }

    @Test
    public void aBidWithoutAdMovesOnToTheNextSource() throws Exception {
        bid(CSJS2SBiddingBean.Resp.newBuilder().setStatusCode(204).setDesc("no fill").build());
        AdWorker worker = load(bidder("bid-4"));

        assertEquals("turn-4", worker.L().getPositionId());
        assertTrue(server.paths().contains(BID_PATH));
    }

    @Test
    public void aFailedBidRequestMovesOnToTheNextSource() throws Exception {
        server.reply(BID_PATH, 500, "");
        AdWorker worker = load(bidder("bid-4"));

        assertEquals("turn-4", worker.L().getPositionId());
    }

    @Test
    public void theBidTokenWorkerLoadsNoAdAndHandsThePositionOn() throws Exception {
        AdWorker worker = load(csj("token-17", CsjAdLoaderFactory.BID_TOKEN, 0, 9));

        assertEquals("turn-4", worker.L().getPositionId());
    }

    @Test
    public void aSlotWithoutBidTokenIsNotOfferedToTheBidServer() throws Exception {
        AdWorker worker = load(bidder(""));

        assertEquals("turn-4", worker.L().getPositionId());
        assertFalse(server.paths().contains(BID_PATH));
    }
}
