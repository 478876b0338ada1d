/*
 * Keeps the signed-in user's LoginResult for the whole process and refreshes it from the server.
 * fetchUserInfo sends a signed request through UserInfoRequester and parses one field of the JSON
 * reply into a LoginResult with fastjson. The result is kept in memory and as JSON in secondary
 * preferences, SessionManager is cleared, and the listener is then called on the UI thread.
 * getUserInfo reads the saved JSON back when the in-memory copy is null. The two login methods
 * only forward callbacks to LoginManager, and updateUserId records a tracking event when the id
 * changes and stores it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AnalyticsUtils;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class AccountManager {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built manager.
     */
    private static volatile AccountManager instance;

    /**
     * Holds the last LoginResult saved by saveUserInfo or loaded by getUserInfo, and is null until
     * one of them runs.
     */
    private LoginResult userInfo;

    /**
     * Looked up once, when the singleton is built, and used by saveUserInfo after each save.
     */
    private final IPushService pushService = ServiceManager.getInstance().getPushService();

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /*
     * 释放实例
     */
    public synchronized static void releaseInstance() {
        // Drops only the static reference, so the next getInstance builds a fresh manager whose
        // userInfo is null again, while callers already holding the old object keep using it.
        if (instance != null) {
            instance = null;
        }
    }

    private AccountManager() {
    }

    /**
     * The listener may be null, in which case the fetch still saves the result but tells no one,
     * which is how refreshUserInfo uses it.
     */
    public void fetchUserInfo(LoginListener listener) {
        try {
            UserInfoRequester.getInstance().requestSignedData(jsonObject -> {
                handleUserInfoResponse(listener, jsonObject);
            }, volleyError -> {
                notifyError(listener, volleyError);
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                // Unlike notifyError, this path calls onError directly on the calling thread,
                // because requestSignedData threw before any request was queued.
                listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void handleUserInfoResponse(LoginListener listener, JSONObject jsonObject) {
        LoginResult loginResult = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), LoginResult.class);
        // A null parse result is reported as an error, and nothing is saved or cleared.
        if (loginResult == null) {
            notifyError(listener, new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // Saving comes before the posted notify, so a listener that calls getUserInfo sees the new
        // data and not the old cache.
        saveUserInfo(loginResult);
        SessionManager.getInstance().clear();
        notifyUserInfo(listener, loginResult);
    }

    private static void notifyUserInfo(LoginListener listener, LoginResult loginResult) {
        if (listener != null) {
            // Posted to the UI thread because Volley delivers the response elsewhere, and the
            // listener may touch views.
            UiThreadRunner.post(() -> {
                listener.onSuccess(loginResult);
            });
        }
    }

    private static void notifyError(LoginListener listener, VolleyError volleyError) {
        if (listener != null) {
            UiThreadRunner.post(() -> {
                // Only the error message reaches the listener, not the VolleyError itself.
                listener.onError(volleyError.getMessage());
            });
        }
    }

    public void loginWithCallback(final Context context, final Navigator callback) {
        // Each of the three callbacks is passed on unchanged, and callback is used without a null
        // check, so it must not be null.
        LoginManager.getInstance().authWeixin(context, new Navigator() {
            @Override
            public void navigate(AlipayAuthResult authResult) {
                callback.navigate(authResult);
            }

            @Override
            public void showMessage(String message) {
                callback.showMessage(message);
            }

            @Override
            public void close() {
                callback.close();
            }
        });
    }

    /**
     * 支付宝登录
     */
    public void loginWithAlipay(final Context context, final AlipayAuthCallback callback) {
        // Same pass-through pattern as loginWithCallback, and callback must be non-null here too.
        LoginManager.getInstance().authAlipay(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                callback.onSuccess(alipayAuthBean);
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    public void onUserIdUpdated(String id) {
    }

    private void initStatistics() {
        AnalyticsUtils.noop();
        AdCoreConfig.setUserId("");
    }

    public void restoreSession() {
        try {
            // Any exception from the first read is caught here, but the delayed retry below runs
            // outside this try.
            String cachedId = SharedPrefsManager.openTertiaryPrefs(PermissionHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (TextUtils.isEmpty(cachedId)) {
                // Retry once after a delay when nothing is stored yet
                UiThreadRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String cachedId = SharedPrefsManager.openTertiaryPrefs(PermissionHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        onUserIdUpdated(cachedId);
                    }
                }, 2000L);
            } else {
                onUserIdUpdated(cachedId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateUserId(String cachedId) {
        // A null id is ignored entirely. An empty id skips tracking but is still written,
        // replacing whatever id was stored.
        if (cachedId == null) {
            return;
        }
        String oldId = ServiceManager.getInstance().getAccountService().getUserId();
        // Tracks only on change, for example stored "a" and new "b" records an event and saves
        // "b", while a repeated "b" only saves again.
        if (!TextUtils.isEmpty(cachedId) && !cachedId.equals(oldId)) {
            try {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedId);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SharedPrefsManager sm = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        sm.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedId);
        sm.commit2();
    }

    public LoginResult getUserInfo() {
        SharedPrefsManager sm = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        // Loaded lazily, and only once. If nothing is stored, content is null, fastjson returns
        // null, and the read is retried on the next call.
        if (userInfo == null) {
            String content = sm.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            LoginResult loginResult = JSON.parseObject(content, LoginResult.class);
            userInfo = loginResult;
        }
        return userInfo;
    }

    /**
     * Called only after the caller has checked loginResult for null, since loginResult.id is read
     * without a check.
     */
    private void saveUserInfo(LoginResult loginResult) {
        userInfo = loginResult;
        AnalyticsUtils.trackEventName(loginResult.id);
        SharedPrefsManager sm = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        String content = JSON.toJSON(loginResult).toString();
        sm.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        sm.apply();
        // Push sync runs after the new user has been saved and is handed to the UI thread through
        // callOnUi.
        UiThreadRunner.callOnUi(pushService::syncPush);
    }

}
