package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.JsonHelper;
import com.telmeno.core.base.net.NetUrls;

import org.json.JSONObject;

/**
 * The server's coin service. Each request goes through {@link HttpRequestHelper#post}: signed device header, encoded
 * body, and the answer decoded (code 0 or a server error).
 */
public class EncryptedRequester {

    private static final String SERVICE = "coin";

    private final Context context;

    public EncryptedRequester(Context context) {
        this.context = context;
    }

    /** The settings of every coin. */
    public void ping(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("/config/list", null, listener, errorListener);
    }

    /** The settings of one coin. */
    public void sendParam(String symbol, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("/config", JsonHelper.of("symbol", symbol), listener, errorListener);
    }

    /** Adds ({@code opType}) or spends coins. */
    public void sendEncryptedPayload(String uid, int opType, Double amount, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        post("/operate", JsonHelper.of("uid", uid, "opType", opType, "amount", amount), listener, errorListener);
    }

    /** Adds or spends coins for an ad that was watched, with what the ad was worth. */
    public void sendDetailedPayload(String uid, int opType, Double amount, String describe, Double ecpm,
                                    String placementId, String adType, String platform, String adPosId,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("/operate/ad", JsonHelper.of("uid", uid, "opType", opType, "amount", amount, "describe", describe, "ecpm", ecpm,
                "placementId", placementId, "adType", adType, "platform", platform, "adPosId", adPosId),
                listener, errorListener);
    }

    /** The same booking as {@link #sendEncryptedPayload}. */
    public void postEncryptedPayload(String uid, int opType, Double amount, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        sendEncryptedPayload(uid, opType, amount, listener, errorListener);
    }

    /** The user's coin of {@code key}, from the value the caller holds. */
    public void sendIndexedParam(String key, int currentValue, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        post("/user/coin", JsonHelper.of("key", key, "value", currentValue), listener, errorListener);
    }

    /** The user's balance of the coin {@code key}. */
    public void postParam(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("/user/info", JsonHelper.of("key", key), listener, errorListener);
    }

    /** The user's coins of {@code key}, as a list. */
    public void sendQuery(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("/user/list", JsonHelper.of("key", key), listener, errorListener);
    }

    private void post(String path, JSONObject params, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        HttpRequestHelper.post(context, NetUrls.buildUrl(NetUrls.getHost(), SERVICE, path), params, listener,
                errorListener);
    }
}
