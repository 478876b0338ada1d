/*
 * Requests a CSJ server-to-server bid from the app's bid host and hands the outcome to a
 * ResponseCallback. One shared instance, created through the holder class on the first getInstance
 * call, serves all callers. requestBidding packs the bid token, ad position and code id into a
 * protobuf Req and sends it to the URL that buildUrl makes from the bidding path. It then passes
 * the decoded Resp to onBiddingSuccess, or the Volley error's message to onBiddingError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetUrls;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

/**
 * Asks the app's bid server for a CSJ server-to-server bid: a protobuf POST of the SDK's bid token with the app's ad
 * position and the CSJ code id, answered with a {@link CSJS2SBiddingBean.Resp}.
 */
public class BiddingNetClient extends BaseNetController {
    private static final String PATH = "bidding";

    protected BiddingNetClient() {
        super(AdCoreConfig.getContext());
    }

    public static BiddingNetClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each argument goes through safeString before it reaches the protobuf builder, so its setters
     * are never given null; method 1 is Volley's POST.
     */
    public final void requestBidding(String bidToken, String sceneAdId, String positionId, ResponseCallback callback) {
        ProtoNetRequest.create(context, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setMessage(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(StringUtils.safeString(bidToken))
                        .setAdPosId(StringUtils.safeString(sceneAdId))
                        .setCodeId(StringUtils.safeString(positionId))
                        .build())
                .url(buildUrl(PATH))
                .method(1)
                .success((Response.Listener<CSJS2SBiddingBean.Resp>) callback::onBiddingSuccess)
                .fail((Response.ErrorListener) (VolleyError e) -> callback.onBiddingError(e.getMessage()))
                .build()
                .request();
    }

    @Override
    protected String getServiceName() {
        return "csj/";
    }

    @Override
    protected String getHost() {
        return NetUrls.getBidHost();
    }

    private static class InstanceHolder {
        private static final BiddingNetClient INSTANCE = new BiddingNetClient();
    }
}
