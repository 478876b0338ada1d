/*
 * A singleton network client that fetches JSON data from the data host and posts events back to
 * it. Every URL it makes goes through buildUrl, which joins the data host, the fixed name from
 * getServiceName and a path. fetchData puts that path together from the network name, the instance
 * name and an optional extra segment. It then sends a string request and passes one nested object
 * of the parsed body to the caller's listener. postEvent sends a JSON body and only logs the
 * result, so the caller never hears whether the event arrived.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.NetUrls;
import com.telmeno.core.base.net.StringNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDataClient extends com.telmeno.core.base.net.BaseNetController {
    /**
     * The JVM sets up InstanceHolder once, on first access, so every call returns the same client,
     * built with the core config context.
     */
    public static AdDataClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        AdDataClient instance = AdDataClient.InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740059179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }


    protected AdDataClient() {
        super(AdCoreConfig.getContext());
    }

    @Override
    protected String buildUrl(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = NetUrls.buildUrl(NetUrls.getDataHost(), getServiceName(), key);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740059179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public void fetchData(String s_house, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // A non-empty custom instance name wins; a null or empty one falls back to the default
        // name.
        String instName = TextUtils.isEmpty(AdCoreConfig.getCustomInstName()) ? AdCoreConfig.getDefaultInstName() : AdCoreConfig.getCustomInstName();
        String network = AdCoreConfig.getParams().getNetwork();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{}) + network + StringDecoder.decode(new byte[]{}, new byte[]{}) + instName;
        // The extra segment is added only when s_house is non-null and non-empty, so a null value
        // never puts the text "null" into the path.
        if (!TextUtils.isEmpty(s_house)) {
            path += StringDecoder.decode(new byte[]{}, new byte[]{}) + s_house;
        }
        // The body comes back as a raw string and is parsed in the success callback, so malformed
        // JSON is turned into an error here rather than by the request.
        final StringNetRequest jsonObjectRequest = (StringNetRequest) StringNetRequest.builder(AdCoreConfig.getContext())
                .url(buildUrl(path))
                .success((Response.Listener<String>) response -> {
                    long responseStart = System.currentTimeMillis();
                    try {
                        // optJSONObject returns null when the key is missing or does not hold an
                        // object, and that case falls through to the error listener.
                        JSONObject obj = new JSONObject(response).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (obj != null) {
                            listener.onResponse(obj);
                            long elapsed = System.currentTimeMillis() - responseStart;
                            if (elapsed > 1686740059179L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // Returning here stops a good response from also reaching the error
                            // listener below, so each response fires exactly one of the two
                            // listeners.
                            return;
                        }
                    } catch (JSONException e) {
                        // reported through the error listener below
                    }
                    // Reached when parsing throws or the expected object is missing; in both cases
                    // the caller gets a new VolleyError instead of data.
                    errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    long elapsed = System.currentTimeMillis() - responseStart;
                    if (elapsed > 1686740059179L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .fail((Response.ErrorListener) e -> {
                    long errorStart = System.currentTimeMillis();
                    // Transport failures are passed to the caller's error listener unchanged.
                    errorListener.onErrorResponse(e);
                    long elapsed = System.currentTimeMillis() - errorStart;
                    if (elapsed > 1686740059179L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build();
        // fetchData returns nothing itself; results reach the caller only through the two
        // listeners.
        jsonObjectRequest.request();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740059179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postEvent(String s_date_activate, String s_date_install, String event) {
        long currentTimeMillis = System.currentTimeMillis();
        String path = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject param = new JSONObject();
            // Android's JSONObject.put with a null value removes the key, so a null activate date
            // or event leaves that field out instead of sending null.
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s_date_activate);
            // The install date is sent only when it is non-empty, while the other two fields are
            // always put.
            if (!TextUtils.isEmpty(s_date_install)) {
                param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s_date_install);
            }
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            requestBuilder().url(path).json(param)
                    .success((Response.Listener<JSONObject>) AdDataClient::onEventSent)
                    .fail((Response.ErrorListener) AdDataClient::onEventFailed)
                    .method(1)
                    .build().request();
        } catch (Exception e) {
            // Any exception while building or sending is printed and dropped; postEvent never
            // throws to its caller.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740059179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The response content is ignored; success only writes one debug line.
     */
    private static void onEventSent(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740059179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failure is logged with its message and nothing else happens, so a lost event is not
     * retried.
     */
    private static void onEventFailed(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740059179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getServiceName() {
        long currentTimeMillis = System.currentTimeMillis();
        String serviceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740059179L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return serviceName;
    }

    private static class InstanceHolder {
        private static final AdDataClient INSTANCE = new AdDataClient();
    }
}
