/*
 * Posts JSON data to an endpoint whose path is decoded at runtime. Both post methods build a
 * signed path and query, build wrapped device info, and put buildPayload's encoded form of the
 * caller's data into it. They then queue an ApiJsonRequest on the inherited requestQueue and
 * return it as a NetTask. postSigned also adds an integer read from AppSettings, while
 * postSignedWithTimeout sets a short timeout with no retries. Both modify the caller's JSONObject
 * in place.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.ApiJsonRequest;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.NetTask;
import com.syvetor.business.net.NetworkBase;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class SignedRequestClient extends NetworkBase {
    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed object from
     * another thread.
     */
    private volatile static SignedRequestClient instance;

    private SignedRequestClient() {
        super(PermissionHelper.getApplication());
    }

    /**
     * The outer null check avoids locking once the instance exists. The inner check, under the
     * class lock, keeps two racing threads from each constructing one.
     */
    public static SignedRequestClient getInstance() {
        if (instance == null) {
            synchronized (SignedRequestClient.class) {
                if (instance == null) {
                    instance = new SignedRequestClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getEndpoint() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Adds a setting value, the device id and the current time in milliseconds to appData, then
     * serializes it, compresses it with LzCodec (argument 3) and Base64-encodes it without line
     * wraps. On any exception it returns the plain JSON text, which may already contain some of
     * the added fields.
     */
    private String buildPayload(JSONObject appData) {
        try {
            appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfigKeys.settingNUpper);
            appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.getDeviceId(context));
            appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] input = appData.toString().getBytes();
            final byte[] b = LzCodec.compress(input, 3);
            // Base64 output is ASCII only, so decoding it as UTF-8 on the next line keeps every
            // byte unchanged.
            byte[] base64_bytes = Base64.encode(b, Base64.NO_WRAP);
            return new String(base64_bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return appData.toString();
        }
    }

    public NetTask postSigned(JSONObject appData, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        String pathAndQuery = NetRequestParams.buildSignedQueryWithEnv(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AdDebugSwitch.isEnabled());

        JSONObject deviceInfoWrap = NetRequestParams.buildWrappedDeviceInfo(context);
        int verificationResult = AppSettings.getInstance().getIntPref();
        // Stored before buildPayload runs, so the value ends up inside the compressed payload
        // rather than beside it.
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), verificationResult);
        deviceInfoWrap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildPayload(appData));
        ApiJsonRequest request = new ApiJsonRequest(pathAndQuery, NetRequestParams.wrapJsonPayload(deviceInfoWrap, AdDebugSwitch.isEnabled()), successListener, errorListener);
        request.setUseTestHost(true);

        requestQueue.add(request);
        return NetTask.of(request);
    }

    /**
     * 设置超时
     */
    public NetTask postSignedWithTimeout(JSONObject appData, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        String pathAndQuery = NetRequestParams.buildSignedQueryWithEnv(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AdDebugSwitch.isEnabled());

        JSONObject deviceInfoWrap = NetRequestParams.buildWrappedDeviceInfo(context);
        deviceInfoWrap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildPayload(appData));
        ApiJsonRequest request = new ApiJsonRequest(pathAndQuery, NetRequestParams.wrapJsonPayload(deviceInfoWrap, AdDebugSwitch.isEnabled()), successListener, errorListener);
        request.setUseTestHost(true);

        // Volley's DefaultRetryPolicy arguments are the initial timeout in ms, the retry count and
        // the backoff multiplier. This gives one attempt that fails after 5000 ms, with no
        // retries.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));

        requestQueue.add(request);
        return NetTask.of(request);
    }
}
