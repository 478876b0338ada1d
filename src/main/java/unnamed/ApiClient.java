/*
 * Sends JSON requests through one shared client instance. Each public method builds a signed URL
 * from a path key and getEndpoint(). It then builds a body that starts from a NetRequestParams
 * device-info object, adds method-specific fields, wraps the body and adds an ApiJsonRequest to
 * the inherited requestQueue. AdDebugSwitch.isEnabled() is passed to both URL signing and body
 * wrapping, so the two follow the same mode. Results reach the caller only through the Volley
 * listeners it supplies; the returned NetTask wraps the queued request.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.ApiJsonRequest;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.NetTask;
import com.syvetor.business.net.NetworkBase;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecryptor;
import com.telmeno.core.base.utils.SystemInfoUtils;

import org.json.JSONObject;

/**
 * Keeps no state of its own except the singleton; context and requestQueue are inherited from
 * NetworkBase.
 */
public class ApiClient extends NetworkBase {

    /**
     * Volatile is what makes the double-checked locking in getInstance sound: without it another
     * thread could see a reference to a partly constructed client.
     */
    private static volatile ApiClient instance;

    private ApiClient() {
        // The application object is handed to the base class, so this long-lived singleton holds
        // no reference to any single screen.
        super(PermissionHelper.getApplication());
    }

    public static ApiClient getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getEndpoint() {
        // The endpoint is recomputed on every call; every request method passes it as the second
        // argument to buildSignedQueryWithEnv.
        return StringDecryptor.decrypt(new byte[]{},
                new byte[]{});
    }

    public NetTask requestWithParams(AlipayAuthResult orderInfo,
            com.android.volley.Response.Listener<JSONObject> listener,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        // The URL is built first and the body after it; if a put below throws, the exception
        // reaches the caller and nothing is queued.
        String url = NetRequestParams.buildSignedQueryWithEnv(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                getEndpoint(), AdDebugSwitch.isEnabled());
        JSONObject jSONObject = NetRequestParams.buildWrappedDeviceInfo(context);
        // The seven order values are copied in field order; Android's JSONObject.put removes the
        // key when the value is null instead of storing a JSON null.
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), orderInfo.firstValue);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                orderInfo.secondValue);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), orderInfo.thirdValue);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), orderInfo.fourthValue);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                orderInfo.fifthValue);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), orderInfo.sixthValue);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                orderInfo.seventhValue);
        // The same debug flag that chose the URL form also decides how the payload is wrapped.
        ApiJsonRequest aVar = new ApiJsonRequest(url, NetRequestParams.wrapJsonPayload(jSONObject, AdDebugSwitch.isEnabled()),
                listener, errorListener);
        // The host flag must be set before the request is added, because once queued it may be
        // dispatched at any time.
        aVar.setUseTestHost(true);
        requestQueue.add(aVar);
        return NetTask.of(aVar);
    }

    /**
     * Sends only the wrapped device-info object, with no extra fields.
     */
    public NetTask requestDefault(
            com.android.volley.Response.Listener<JSONObject> response,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedQueryWithEnv(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                getEndpoint(), AdDebugSwitch.isEnabled());
        ApiJsonRequest aVar = new ApiJsonRequest(url,
                NetRequestParams.wrapJsonPayload(NetRequestParams.buildWrappedDeviceInfo(context), AdDebugSwitch.isEnabled()), response,
                errorListener);
        aVar.setUseTestHost(true);
        requestQueue.add(aVar);
        return NetTask.of(aVar);
    }

    /**
     * Adds the Alipay open id and user id from the bean to the device-info body.
     */
    public NetTask requestAlipayAuth(
            AlipayAuthBean alipayAuthBean, com.android.volley.Response.Listener<JSONObject> response,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams
                .buildSignedQueryWithEnv(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        getEndpoint(), AdDebugSwitch.isEnabled());
        JSONObject jSONObject = NetRequestParams.buildWrappedDeviceInfo(context);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), alipayAuthBean.aliOpenId);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), alipayAuthBean.aliUserId);
        ApiJsonRequest aVar = new ApiJsonRequest(url, NetRequestParams.wrapJsonPayload(jSONObject, AdDebugSwitch.isEnabled()),
                response, errorListener);
        aVar.setUseTestHost(true);
        requestQueue.add(aVar);
        return NetTask.of(aVar);
    }

    /**
     * Unlike requestWithParams, only fourthValue of the order info is sent.
     */
    public NetTask requestWithHeaderParam(AlipayAuthResult orderInfo,
            com.android.volley.Response.Listener<JSONObject> listener,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedQueryWithEnv(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                getEndpoint(), AdDebugSwitch.isEnabled());
        JSONObject jSONObject = NetRequestParams.buildWrappedDeviceInfo(context);
        jSONObject.put(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                orderInfo.fourthValue);
        ApiJsonRequest aVar = new ApiJsonRequest(url, NetRequestParams.wrapJsonPayload(jSONObject, AdDebugSwitch.isEnabled()),
                listener, errorListener);
        aVar.setUseTestHost(true);
        requestQueue.add(aVar);
        return NetTask.of(aVar);
    }

    public NetTask requestWithDeviceId(
            com.android.volley.Response.Listener<JSONObject> listener,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        // The path carries an app-specific segment between two fixed parts; the request has no body
        String url = NetRequestParams.buildSignedQueryWithEnv(
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}) +
                        NetRequestParams.getDefaultCode(PermissionHelper.getApplication())
                        + StringDecryptor.decrypt(new byte[]{},
                                new byte[]{}),
                getEndpoint(), AdDebugSwitch.isEnabled());
        // With a null body, no device info is sent; everything the server gets is in the URL.
        ApiJsonRequest aVar = new ApiJsonRequest(url, null, listener, errorListener);
        aVar.setUseTestHost(true);
        requestQueue.add(aVar);
        return NetTask.of(aVar);
    }

    public NetTask requestWithUserInfo(
            com.android.volley.Response.Listener<JSONObject> response,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedQueryWithEnv(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                getEndpoint(), AdDebugSwitch.isEnabled());
        JSONObject jSONObject = NetRequestParams.buildWrappedDeviceInfo(context);
        // All three extra fields are filled inside one try block, so one failure here does not
        // stop the request.
        try {
            String decodeInfo = SystemInfoUtils.getAllSystemInfo();
            // Null or empty system info is skipped, so its key is absent rather than empty.
            if (!TextUtils.isEmpty(decodeInfo)) {
                // Compressed, then Base64-encoded without line wraps
                String str2 = new String(
                        Base64.encode(LzCodec.compress(decodeInfo.getBytes(), 3), 2),
                        com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{},
                                new byte[]{}));
                jSONObject.put(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}), str2);
            }
            // The token is read at call time, so it reflects the account state at the moment of
            // the request.
            String sToken = AccountManager.getInstance().getUserInfo().getToken();
            jSONObject.put(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                    sToken);
            jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                    new byte[]{}),
                    AppSettings.getInstance().readFlagUnset());
        } catch (Exception e) {
            // The request is still sent with whatever was added before the failure. For example,
            // if the token lookup throws, the system info is present but the token and flag keys
            // are missing.
            e.printStackTrace();
        }
        ApiJsonRequest aVar = new ApiJsonRequest(url, NetRequestParams.wrapJsonPayload(jSONObject, AdDebugSwitch.isEnabled()),
                response, errorListener);
        aVar.setUseTestHost(true);
        requestQueue.add(aVar);
        return NetTask.of(aVar);
    }

    /**
     * Uses wrapDeviceInfo(context, false) rather than buildWrappedDeviceInfo as the body base,
     * then wraps it with no added fields.
     */
    public NetTask requestRaw(
            com.android.volley.Response.Listener<JSONObject> listener,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedQueryWithEnv(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                getEndpoint(), AdDebugSwitch.isEnabled());
        ApiJsonRequest aVar = new ApiJsonRequest(url,
                NetRequestParams.wrapJsonPayload(NetRequestParams.wrapDeviceInfo(context, false), AdDebugSwitch.isEnabled()),
                listener, errorListener);
        aVar.setUseTestHost(true);
        requestQueue.add(aVar);
        return NetTask.of(aVar);
    }

    public NetTask requestWithValue(String value,
            com.android.volley.Response.Listener<JSONObject> listener,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedQueryWithEnv(
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}), getEndpoint(),
                AdDebugSwitch.isEnabled());
        // The caller's string is the only field added; a null value leaves its key out of the
        // body.
        JSONObject jSONObject = NetRequestParams.buildWrappedDeviceInfo(context);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), value);
        ApiJsonRequest aVar = new ApiJsonRequest(url, NetRequestParams.wrapJsonPayload(jSONObject, AdDebugSwitch.isEnabled()),
                listener, errorListener);
        aVar.setUseTestHost(true);
        requestQueue.add(aVar);
        return NetTask.of(aVar);
    }

    public NetTask requestWithIntValue(int intValue,
            com.android.volley.Response.Listener<JSONObject> listener,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        // The unique id is read before the URL is built, so a failure while building the URL
        // discards it unused.
        String str = PermissionHelper.getUniqueId();
        String url = NetRequestParams.buildSignedQueryWithEnv(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                getEndpoint(), AdDebugSwitch.isEnabled());
        // Like requestRaw, this starts from wrapDeviceInfo(context, false) rather than
        // buildWrappedDeviceInfo.
        JSONObject jSONObject = NetRequestParams.wrapDeviceInfo(context, false);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), str);
        // Stored as a JSON number, not a string; for example 5 is sent as 5, not "5".
        jSONObject.put(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                intValue);
        ApiJsonRequest aVar = new ApiJsonRequest(url, NetRequestParams.wrapJsonPayload(jSONObject, AdDebugSwitch.isEnabled()),
                listener, errorListener);
        aVar.setUseTestHost(true);
        requestQueue.add(aVar);
        return NetTask.of(aVar);
    }
}
