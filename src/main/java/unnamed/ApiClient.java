package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.base.utils.CompressUtils;
import com.syvetor.business.net.ApiJsonRequest;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.NetParamUtils;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.UserSettings;
import com.syvetor.vipgift.StringDecryptor;

import org.json.JSONObject;

public class ApiClient extends BaseNetController {

    private static volatile ApiClient instance;

    private ApiClient() {
        super(com.syvetor.business.utils.AppUtils.getApplication());
    }

    public static ApiClient getInstance() {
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
    protected String getBaseUrl() {
        return StringDecryptor.decrypt(new byte[]{},
                new byte[]{});
    }

    public com.syvetor.business.net.RequestHandle requestWithParams(OrderInfo orderInfo,
            com.android.volley.Response.Listener<JSONObject> listener,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        String url = NetParamUtils.getUrl(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                getBaseUrl(), NetConfig.current());
        JSONObject jSONObject = NetParamUtils.getRequestParams(context);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), orderInfo.productId);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                orderInfo.payType);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), orderInfo.amount);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), orderInfo.orderNo);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                orderInfo.source);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), orderInfo.channel);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                orderInfo.extra);
        ApiJsonRequest aVar = new ApiJsonRequest(url, NetParamUtils.getRequestBody(jSONObject, NetConfig.current()),
                listener, errorListener);
        aVar.d(true);
        requestQueue.add(aVar);
        return RequestHandle.of(aVar);
    }

    public com.syvetor.business.net.RequestHandle requestDefault(
            com.android.volley.Response.Listener<JSONObject> response,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        String url = NetParamUtils.getUrl(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                getBaseUrl(), NetConfig.current());
        ApiJsonRequest aVar = new ApiJsonRequest(url,
                NetParamUtils.getRequestBody(NetParamUtils.getRequestParams(context), NetConfig.current()), response,
                errorListener);
        aVar.d(true);
        requestQueue.add(aVar);
        return RequestHandle.of(aVar);
    }

    public com.syvetor.business.net.RequestHandle requestAlipayAuth(
            AlipayAuthBean alipayAuthBean, com.android.volley.Response.Listener<JSONObject> response,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        String url = NetParamUtils
                .getUrl(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                        getBaseUrl(), NetConfig.current());
        JSONObject jSONObject = NetParamUtils.getRequestParams(context);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), alipayAuthBean.aliOpenId);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), alipayAuthBean.aliUserId);
        ApiJsonRequest aVar = new ApiJsonRequest(url, NetParamUtils.getRequestBody(jSONObject, NetConfig.current()),
                response, errorListener);
        aVar.d(true);
        requestQueue.add(aVar);
        return RequestHandle.of(aVar);
    }

    public com.syvetor.business.net.RequestHandle requestWithHeaderParam(OrderInfo orderInfo,
            com.android.volley.Response.Listener<JSONObject> listener,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        String url = NetParamUtils.getUrl(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                getDefaultBaseUrl(), NetConfig.current());
        JSONObject jSONObject = NetParamUtils.getRequestParams(context);
        jSONObject.put(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                orderInfo.orderNo);
        ApiJsonRequest aVar = new ApiJsonRequest(url, NetParamUtils.getRequestBody(jSONObject, NetConfig.current()),
                listener, errorListener);
        aVar.d(true);
        requestQueue.add(aVar);
        return RequestHandle.of(aVar);
    }

    public com.syvetor.business.net.RequestHandle requestWithDeviceId(
            com.android.volley.Response.Listener<JSONObject> listener,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        // The path carries an app-specific segment between two fixed parts; the request has no body
        String url = NetParamUtils.getUrl(
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}) +
                        NetParamUtils.getPathParam(com.syvetor.business.utils.AppUtils.getApplication())
                        + StringDecryptor.decrypt(new byte[]{},
                                new byte[]{}),
                getDefaultBaseUrl(), NetConfig.current());
        ApiJsonRequest aVar = new ApiJsonRequest(url, null, listener, errorListener);
        aVar.d(true);
        requestQueue.add(aVar);
        return RequestHandle.of(aVar);
    }

    public com.syvetor.business.net.RequestHandle requestWithUserInfo(
            com.android.volley.Response.Listener<JSONObject> response,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        String url = NetParamUtils.getUrl(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                getDefaultBaseUrl(), NetConfig.current());
        JSONObject jSONObject = NetParamUtils.getRequestParams(context);
        try {
            String decodeInfo = DeviceInfoUtils.collectInfo(context);
            if (!TextUtils.isEmpty(decodeInfo)) {
                // Compressed, then Base64-encoded without line wraps
                String str2 = new String(
                        Base64.encode(CompressUtils.compress(decodeInfo.getBytes(), 3), 2),
                        com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{},
                                new byte[]{}));
                jSONObject.put(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}), str2);
            }
            String sToken = AccountManager.getInstance().getAccount().getToken();
            jSONObject.put(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                    sToken);
            jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                    new byte[]{}),
                    UserSettings.getInstance().readFlagUnset());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiJsonRequest aVar = new ApiJsonRequest(url, NetParamUtils.getRequestBody(jSONObject, NetConfig.current()),
                response, errorListener);
        aVar.d(true);
        requestQueue.add(aVar);
        return RequestHandle.of(aVar);
    }

    public com.syvetor.business.net.RequestHandle requestRaw(
            com.android.volley.Response.Listener<JSONObject> listener,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        String url = NetParamUtils.getUrl(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                getDefaultBaseUrl(), NetConfig.current());
        ApiJsonRequest aVar = new ApiJsonRequest(url,
                NetParamUtils.getRequestBody(NetParamUtils.getBaseRequestParams(context, false), NetConfig.current()),
                listener, errorListener);
        aVar.d(true);
        requestQueue.add(aVar);
        return RequestHandle.of(aVar);
    }

    public com.syvetor.business.net.RequestHandle requestWithValue(String value,
            com.android.volley.Response.Listener<JSONObject> listener,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        String url = NetParamUtils.getUrl(
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}), getDefaultBaseUrl(),
                NetConfig.current());
        JSONObject jSONObject = NetParamUtils.getRequestParams(context);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), value);
        ApiJsonRequest aVar = new ApiJsonRequest(url, NetParamUtils.getRequestBody(jSONObject, NetConfig.current()),
                listener, errorListener);
        aVar.d(true);
        requestQueue.add(aVar);
        return RequestHandle.of(aVar);
    }

    public com.syvetor.business.net.RequestHandle requestWithIntValue(int intValue,
            com.android.volley.Response.Listener<JSONObject> listener,
            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        String str = com.syvetor.business.utils.AppUtils.getUniqueId();
        String url = NetParamUtils.getUrl(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                getDefaultBaseUrl(), NetConfig.current());
        JSONObject jSONObject = NetParamUtils.getBaseRequestParams(context, false);
        jSONObject.put(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}), str);
        jSONObject.put(com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                intValue);
        ApiJsonRequest aVar = new ApiJsonRequest(url, NetParamUtils.getRequestBody(jSONObject, NetConfig.current()),
                listener, errorListener);
        aVar.d(true);
        requestQueue.add(aVar);
        return RequestHandle.of(aVar);
    }
}
