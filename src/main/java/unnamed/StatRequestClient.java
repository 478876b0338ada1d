/*
 * Sends a small JSON body as a POST through the BaseNetClient request builder. sendRequest
 * assembles type, action, module, tag and category into one object and postJson sends it to a URL
 * built by buildUrl, with the caller's listeners receiving the Volley result.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONException;
import org.json.JSONObject;

public class StatRequestClient extends BaseNetClient {
    private final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected StatRequestClient(Context context) {
        super(context);
    }

    @Override
    protected String getEndpoint() {
        long startTime = System.currentTimeMillis();
        String endpointUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endpointUrl;
    }

    protected void postJson(JSONObject data,
                            Response.Listener<JSONObject> successListener,
                            Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Calls buildUrl from BaseNetClient with two fixed path parts; the body goes out with
        // method 1, which is Volley's POST.
        String fullUrl = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestBuilder()
                .url(fullUrl)
                .json(data)
                .success(successListener)
                .fail(errorListener)
                .method(1)
                .build()
                .request();
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null argument is left out of the body, because JSONObject.put with null removes the key; a
     * JSONException is only printed and the partial object is still posted.
     */
    protected void sendRequest(int type, String action, String module, String tag, String category,
                               Response.Listener<JSONObject> successListener,
                               Response.ErrorListener errorListener) {

        long startTime = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put("type", type);
            data.put("action", action);
            data.put("module", module);
            data.put("tag", tag);
            data.put("category", category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postJson(data, successListener, errorListener);
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
