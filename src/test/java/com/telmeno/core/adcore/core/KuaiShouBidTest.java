package com.telmeno.core.adcore.core;

import static com.telmeno.core.adcore.core.AdCoreTestSupport.BID_PATH;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.awaitEvent;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.config;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.sigmob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.kwad.sdk.api.KsStandIn;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.kuaishoucore.KuaiShouSource;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.AdBids;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.KsOriginResponse;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.Req;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.Resp;

import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.Test;

import standin.AdStandIn;
import unnamed.LooperWait;

/**
 * A Kuaishou source that bids (property 5): its S2S bid through KuaiShouBidClient to the app's bid server on loopback.
 * The positions are of feeds, the one Kuaishou type that AdWorker hands to Kuaishou (see KuaiShouAdJobTest).
 */
public class KuaiShouBidTest extends AdCoreTestSupport {

    private static byte[] answer(KsOriginResponse origin) {
        return NetProtobuf.Response.newBuilder()
                .setData(Resp.newBuilder().setKsOriginResponse(origin).build().toByteString()).build().toByteArray();
    }

    private static KsOriginResponse origin(long result, String errorMsg) {
        return KsOriginResponse.newBuilder().setResult(result).setErrorMsg(errorMsg).build();
    }

    private RecordedRequest bidRequest() {
        for (RecordedRequest request : server.received) {
            if (BID_PATH.equals(request.getRequestUrl().encodedPath())) {
                return request;
            }
        }
        throw new AssertionError("no bid was asked for");
    }

    @Test
    public void aBidPricesTheSourceAndItsAdLoadsFromKuaishousAnswer() throws Exception {
        server.reply(BID_PATH, 200, answer(origin(1, "").toBuilder()
                .addAdBids(AdBids.newBuilder().setEcpm(1234).setBidEcpm(0)).build()));
        server.reply(CONFIG_PATH, 200, config(3000, sigmob("1000110", 5, 5, 1)));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos"), containerParams(), recorder);
        worker.load();
        awaitEvent(recorder, "loaded");

        RecordedRequest bid = bidRequest();
        assertEquals("POST", bid.getMethod());
        Req req = Req.parseFrom(bid.getBody().readByteArray());
        assertTrue(req.getSdkToken().startsWith("1000110:"));
        assertEquals(1000110L, req.getAdImpInfo(0).getPosId());
        assertEquals(12.34, worker.S().d(), 0);

        worker.show(activity);
        awaitEvent(recorder, "showed");
        // the SDK gets Kuaishou's answer with the bid's price put in as the price it bids
        String handed = (String) ((KsStandIn) AdStandIn.shown()).getMediaExtraInfo().get("bid_response");
        assertEquals(1234, new JSONObject(handed).getJSONArray("adBids").getJSONObject(0).getLong("bidEcpm"));
    }

    @Test
    public void aBidderThatGetsNoBidHandsOnToTheSourcesInTurn() throws Exception {
        server.reply(BID_PATH, 200, answer(origin(40003, "no fill")));
        server.reply(CONFIG_PATH, 200, config(3000, sigmob("1000110", 5, 5, 1), sigmob("1000111", 5, 0, 1)));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos"), null, recorder);
        worker.load();
        // the position decides as soon as the bidder has failed, without waiting out its time
        awaitEvent(recorder, "loaded");
        assertEquals("1000111", worker.L().getPositionId());
    }

    /** The reason a bidding source records when no bid comes back. */
    private String failure(byte[] bidReply) throws Exception {
        server.reply(BID_PATH, 200, bidReply);
        PositionConfigBean.PositionConfigItem item = JSON.parseObject(sigmob("1000110", 5, 5, 1), PositionConfigBean.PositionConfigItem.class);
        AdLoader loader = new KuaiShouSource().createLoader(activity, item, new Recorder(), null, "1000110");
        loader.load();
        LooperWait.until(() -> loader.getStatisticsAdBean().getConfigResultMessage() != null);
        return loader.getStatisticsAdBean().getConfigResultMessage();
    }

    @Test
    public void aFailedBidRecordsKuaishousResultOr504() throws Exception {
        // Kuaishou's refusal: its result code and message
        assertEquals("40003no fill", failure(answer(origin(40003, "no fill"))));
        // success with no bid in it, and a failed reply from the bid server
        assertEquals("504", failure(answer(origin(1, ""))));
        assertEquals("504busy", failure(NetProtobuf.Response.newBuilder().setCode(3).setMsg("busy").build().toByteArray()));
    }
}
