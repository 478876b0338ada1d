/*
 * A singleton client that sends a protobuf server-to-server bidding request to the bid host and
 * reports the outcome through a NetCallback. requestBidding builds a request message with the SDK
 * token and one impression entry carrying a numeric position id, then POSTs it. On success,
 * handleResponse logs a JSON rendering of the reply before handing it to the callback. On failure,
 * handleError passes on only the error message. getHost and the request URL both use the bid host
 * rather than the data host.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUrls;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public class KuaiShouBidClient extends com.telmeno.core.base.net.BaseNetController {
    /**
     * InstanceHolder is set up once, on first access, so all callers share one client.
     */
    public static KuaiShouBidClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        KuaiShouBidClient instance = KuaiShouBidClient.InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740059666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    protected KuaiShouBidClient() {
        super(AdCoreConfig.getContext());
    }

    /**
     * posId must be a decimal long: Long.parseLong throws NumberFormatException for null, empty or
     * non-numeric input before any request is sent, and the exception reaches the caller instead
     * of the callback.
     */
    public final void requestBidding(String uuidToken, String posId, final NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The default Resp instance tells the request which protobuf message type to decode from
        // the reply body.
        ProtoNetRequest request = (ProtoNetRequest) ProtoNetRequest.create(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setMessage(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(StringUtils.safeString(uuidToken))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                .setPosId(Long.parseLong(posId))
                                .build())
                        .build()
                )
                .url(NetUrls.buildUrl(NetUrls.getBidHost(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .method(1)
                .success((Response.Listener<KuaiShouS2SBiddingBean.Resp>) resp -> handleResponse(callback, resp))
                .fail((Response.ErrorListener) e -> KuaiShouBidClient.handleError(callback, e))
                .build();
        request.request();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740059666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void handleResponse(NetCallback callback, KuaiShouS2SBiddingBean.Resp resp) {
        long currentTimeMillis = System.currentTimeMillis();
        // The whole response is rendered to JSON for the log on every success, before the callback
        // runs.
        AdLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        callback.onSuccess(resp);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740059666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void handleError(NetCallback callback, VolleyError e) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the message reaches the callback, and Throwable.getMessage can be null, so onFail
        // may get null.
        callback.onFail(e.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740059666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getServiceName() {
        long currentTimeMillis = System.currentTimeMillis();
        String serviceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740059666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return serviceName;
    }

    @Override
    protected String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        String host = NetUrls.getBidHost();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740059666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    private static class InstanceHolder {
        private static final KuaiShouBidClient INSTANCE = new KuaiShouBidClient();
    }

}
