package com.telmeno.core.adcore.core;

import static com.telmeno.core.adcore.core.GdtAdJobTest.gdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qq.e.comm.GdtStandIn;
import com.qq.e.comm.managers.GDTAdSdk;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;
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

    /** Server bidding: the app's bid server answers the GDT bid (at the bid host's hidden, blank, path) with this. */
    private AdWorker loadWithServerBid(GDTS2SBiddingBean.Resp bid) throws Exception {
        AdLoaderConfig.getInstance().setBiddingMode(1);
        server.reply(BID_PATH, 200, NetProtobuf.Response.newBuilder().setData(bid.toByteString()).build().toByteArray());
        // the bidder, and a source in turn that fills at 2.00 yuan
        server.reply(CONFIG_PATH, 200, config(3000, gdt("bid-0150", 9, 5, 0), gdt("turn-0200", 9, 0, 0)));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos"), null, recorder);
        worker.load();
        awaitEvent(recorder, "loaded");
        worker.show(activity);
        awaitEvent(recorder, "showed");
        return worker;
    }

    @Test
    public void aServerBidLoadsItsAdWithTheBidsTokenAndPrice() throws Exception {
        AdWorker worker = loadWithServerBid(GDTS2SBiddingBean.Resp.newBuilder().setToken("tok-1")
                .addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder().addBid(GDTS2SBiddingBean.Bid.newBuilder()
                        .setPrice(300).setNurl(server.url("/win")).setLurl(server.url("/loss"))))
                .build());

        // the bid asked for the slot, with the app's GDT id and this install's buyer id
        RecordedRequest ask = server.received.get(server.paths().indexOf(BID_PATH));
        GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.parseFrom(ask.getBody().readByteArray());
        assertEquals("bid-0150", req.getImp(0).getTagid());
        assertEquals("app-1", req.getApp().getId());
        assertEquals(GDTAdSdk.getGDTAdManger().getBuyerId(null), req.getExt().getBuyerId());
        // its 3.00 yuan beat the 2.00 of the source in turn; the SDK loaded the ad with the bid's token
        assertEquals("bid-0150", AdStandIn.shown().slotId);
        assertEquals("tok-1", ((GdtStandIn) AdStandIn.shown()).getExtraInfo().get("token"));
        assertEquals(3.0, worker.L().getEcpmByProperty(), 0);
    }

    @Test
    public void aServerBidWithoutAnAdHandsOnToTheNextSource() throws Exception {
        loadWithServerBid(GDTS2SBiddingBean.Resp.newBuilder().setNbr("2").build());
        assertTrue(server.paths().contains(BID_PATH));
        assertEquals("turn-0200", AdStandIn.shown().slotId);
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
