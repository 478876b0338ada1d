/*
 * Runs an Alipay authorization: it fetches signed auth info from the main service, unpacks it,
 * passes it to the Alipay SDK's AuthTask and turns the SDK result into a success, cancel or
 * failure call on the callback. The network reply arrives on a Volley listener, the SDK call is
 * started through UiThreadRunner.runAsync, and the notify helpers hand every callback call to
 * UiThreadRunner.runOnUiThread. A null callback is ignored by those helpers rather than causing an
 * error.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.commonsdk.aliapi.AlipayAuthResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayAuthHelper {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_CANCEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_FAIL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_RESULT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CODE_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CODE_ERROR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_SIGN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns at once; the outcome is reported later through the callback. The callback may be
     * null, in which case the flow still runs but nobody is told the result.
     */
    public static void login(final Activity activity, final AlipayAuthCallback callback) {
        try {
            ServiceManager.getInstance().getMainService().fetchAccountInfo(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A response without this object fails right away, before any SDK call is
                    // made.
                    JSONObject resultObj = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                    if (resultObj != null) {
                        String signedStr = resultObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        resultObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(signedStr)) {
                            // The signed string is Base64 text of LzCodec-compressed bytes.
                            // Base64-decoding it, decompressing the result and reading that as
                            // UTF-8 gives the auth info string handed to authV2.
                            String authInfo = new String(LzCodec.decompress(android.util.Base64.decode(signedStr, Base64.DEFAULT)), StandardCharsets.UTF_8);
                            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + authInfo);
                            // authV2 blocks until the Alipay flow ends, so it is started through
                            // runAsync instead of running inside the listener. The true argument
                            // asks the SDK to show its loading indicator.
                            UiThreadRunner.runAsync(() -> {
                                AuthTask authTask = new AuthTask(activity);
                                Map<String, String> result = authTask.authV2(authInfo, true);
                                AlipayAuthResult authResult = new AlipayAuthResult(result, true);
                                String resultStatus = authResult.getResultStatus();
                                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + authResult.getAuthCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + authResult.getUserId());
                                // Success needs both the status and the result code to match. A
                                // success status with any other code falls through to the later
                                // checks and always ends in a failure.
                                if (TextUtils.equals(resultStatus, STATUS_SUCCESS) && TextUtils.equals(authResult.getResultCode(), CODE_SUCCESS)) {
                                    // Even on success, an empty auth code or user ID is reported
                                    // as a failure, so AlipayAuthBean is only built when both
                                    // values are present.
                                    if (TextUtils.isEmpty(authResult.getAuthCode()) || TextUtils.isEmpty(authResult.getUserId())) {
                                        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        notifyFail(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    } else {
                                        notifySuccess(callback, new AlipayAuthBean(authResult.getAuthCode(), authResult.getUserId()));
                                    }
                                }
                                else if (TextUtils.equals(resultStatus, STATUS_CANCEL)) {
                                    notifyCancel(callback);
                                }
                                else if (TextUtils.equals(resultStatus, STATUS_FAIL)) {
                                    notifyFail(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else if (TextUtils.equals(authResult.getResultCode(), CODE_ERROR)) {
                                    notifyFail(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    // 其他状态值则为授权失败
                                    notifyFail(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
                        } else {
                            notifyFail(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    } else {
                        notifyFail(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors take the same fail path, passing the Volley error's message,
                    // which can be null.
                    notifyVolleyError(callback, error);
                }
            });
        } catch (Exception e) {
            // This covers only exceptions thrown while starting the request, for example from the
            // ServiceManager lookup. Anything thrown later inside the listeners is not caught
            // here.
            e.printStackTrace();
            notifyFail(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static void notifyVolleyError(AlipayAuthCallback callback, VolleyError error) {
        notifyFail(callback, error.getMessage());
    }

    /**
     * Each notify helper skips a null callback and posts the call through UiThreadRunner rather
     * than invoking it directly.
     */
    private static void notifySuccess(AlipayAuthCallback callback, AlipayAuthBean bean) {
        if (callback != null) {
            UiThreadRunner.runOnUiThread(() -> callback.onSuccess(bean));
        }
    }

    private static void notifyCancel(AlipayAuthCallback callback) {
        if (callback != null) {
            UiThreadRunner.runOnUiThread(callback::onCancel);
        }
    }

    private static void notifyFail(AlipayAuthCallback callback, String reason) {
        if (callback != null) {
            UiThreadRunner.runOnUiThread(() -> callback.onFail(reason));
        }
    }
}
