/*
 * Singleton network client that builds signed JSON requests to a single endpoint and queues them
 * on the inherited request queue. Each of the three request methods composes a signed URL from the
 * base URL, a decoded path and getEndpoint, builds a device-info JSON, and adds its own fields. It
 * then wraps the payload, marks the request for the test host and enqueues it, returning a NetTask
 * for it. The variants differ only in the extra fields: requestSignedData adds a stored code when
 * positive plus the user id and a flag, requestWithParam adds the given code, and requestBasic
 * adds none.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.ApiJsonRequest;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.NetTask;
import com.syvetor.business.net.NetworkBase;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class UserInfoRequester extends NetworkBase {

    /**
     * Guarded by the synchronized getInstance, so it is created at most once.
     */
    private static UserInfoRequester instance;

    public synchronized static UserInfoRequester getInstance() {
        if (instance == null) {
            instance = new UserInfoRequester();
        }
        return instance;
    }

    protected UserInfoRequester() {
        // Built with the application object rather than a caller's context.
        super(PermissionHelper.getApplication());
    }

    @Override
    protected String getEndpoint() {
        // Endpoint part used when each request URL is composed.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public NetTask requestSignedData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.composeSignedQuery(NetRequestParams.getBaseUrl(AppSecrets.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppSecrets.isDebug());
        JSONObject wrappedInfo = NetRequestParams.buildWrappedDeviceInfo(context);
        int testCode = AppSettings.getInstance().getIntPref();
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + testCode);
        // Only a positive stored code is sent, so 0 or a negative value leaves the field out.
        if (testCode > 0) {
            wrappedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), testCode);
        }
        // The id comes from the account service and is put even when it is an empty string, which
        // happens when no id is stored.
        String userId = ServiceManager.getInstance().getAccountService().getUserId();
        wrappedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        wrappedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().readFlagUnset());
        ApiJsonRequest request = new ApiJsonRequest(url, NetRequestParams.wrapJsonPayload(wrappedInfo, AppSecrets.isDebug()), listener, errorListener);
        // All three variants set this same flag on their request.
        request.setUseTestHost(true);
        requestQueue.add(request);
        // The request is already queued here, and the returned NetTask wraps that same request.
        return NetTask.of(request);
    }


    public NetTask requestBasic(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.composeSignedQuery(NetRequestParams.getBaseUrl(AppSecrets.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppSecrets.isDebug());
        JSONObject wrappedInfo = NetRequestParams.buildWrappedDeviceInfo(context);
        ApiJsonRequest request = new ApiJsonRequest(url, NetRequestParams.wrapJsonPayload(wrappedInfo, AppSecrets.isDebug()), listener, errorListener);
        request.setUseTestHost(true);
        requestQueue.add(request);
        return NetTask.of(request);
    }

    public NetTask requestWithParam(int testCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.composeSignedQuery(NetRequestParams.getBaseUrl(AppSecrets.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppSecrets.isDebug());
        JSONObject wrappedInfo = NetRequestParams.buildWrappedDeviceInfo(context);
        // Unlike requestSignedData, the code is added unconditionally, so 0 or a negative value is
        // sent as is.
        wrappedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), testCode);
        ApiJsonRequest request = new ApiJsonRequest(url, NetRequestParams.wrapJsonPayload(wrappedInfo, AppSecrets.isDebug()), listener, errorListener);
        request.setUseTestHost(true);
        requestQueue.add(request);
        return NetTask.of(request);
    }


}
