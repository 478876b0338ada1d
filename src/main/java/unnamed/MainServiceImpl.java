/*
 * Implements the main-module service found through the router: it forwards auth, order, account
 * and page-action requests to the shared ApiClient singleton, and stores member and scene-ad data
 * from server replies in SharedPrefsManager and AppSettings. loadMemberInfo logs in through the
 * account service when no usable token exists, then runs requestMemberInfo; refresh takes the same
 * path with no callback. start runs fetchSceneAdState, which writes server flags to prefs and to
 * NatureChannelChecker. Callbacks are posted to the UI thread through UiThreadRunner. It also
 * offers UI helpers: a no-network dialog, a password-gated debug panel and checks on where
 * MainActivity sits in the activity stack.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.volley.Response;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugPanelLauncher;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

/**
 * The router registers this class under PATH, so callers reach it through the IMainService
 * interface rather than by constructing it.
 */
@Route(path = MainServiceImpl.PATH)
public class MainServiceImpl implements IMainService {
    public static final String PATH = "/app/mainService";

    /**
     * Does nothing, since every method reaches its singletons when it is called.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public View createDebugItem(Context context) {
        return new DebugItem(context);
    }


    /**
     * Fire-and-forget: the success reply is ignored, a network error is only logged, and an
     * exception thrown while building the request is printed, so the caller never learns of a
     * failure.
     */
    @Override
    public void reportAuthResult(AlipayAuthResult authResult) {
        try {
            ApiClient.getInstance().requestWithParams(authResult, response -> {
            }, error -> LogUtils.log(error.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike reportAuthResult, build errors are thrown to the caller, and the reply goes to the
     * caller's own listeners.
     */
    @Override
    public void submitAuthResult(AlipayAuthResult authResult, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        ApiClient.getInstance().requestWithHeaderParam(authResult, listener, errorListener);
    }

    @Override
    public void submitAlipayAuth(AlipayAuthBean body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        ApiClient.getInstance().requestAlipayAuth(body, listener, errorListener);
    }


    @Override
    public void fetchAccountInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        ApiClient.getInstance().requestDefault(listener, errorListener);
    }

    /**
     * Passing null keeps only the side effects of requestMemberInfo (prefs and AppSettings
     * updates), because each callback use there is guarded by a null check.
     */
    @Override
    public void refresh() {
        loadMemberInfo(null);
    }

    @Override
    public void loadMemberInfo(ResultCallback callback) {
        // Log in first when there is no token yet or the stored date has expired
        if (!TextUtils.isEmpty(ServiceManager.getInstance().getAccountService().getToken()) && !AppSettings.getInstance().isDateExpired()) {
            requestMemberInfo(callback);
        } else {
            // Login runs first, and member info is requested only after it succeeds, so
            // requestMemberInfo always sees a token.
            ServiceManager.getInstance().getAccountService().fetchUserInfo(new LoginListener() {
                @Override
                public void onSuccess(LoginResult result) {
                    requestMemberInfo(callback);
                }

                @Override
                public void onError(String s) {
                    // Login errors reach the callback on the UI thread, and are dropped when the
                    // callback is null.
                    if (callback != null) {
                        UiThreadRunner.runOnUiThread(() -> {
                            callback.onError(s);
                        });
                    }
                }
            });
        }
    }

    @Override
    public void start() {
        fetchSceneAdState();
    }

    /**
     * Parses one field of the reply into MemberInfo with fastjson, caches it, then reports to the
     * callback on the UI thread. A failure can arrive three ways: a reply without a userId, a
     * network error, or an exception while sending; each ends in callback.onError, never in
     * onSuccess.
     */
    private void requestMemberInfo(ResultCallback callback) {
        try {
            ApiClient.getInstance().requestWithUserInfo(response -> {
                MemberInfo memberInfo = JSON.parseObject(
                        response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), MemberInfo.class);
                // A null parse result and a parsed object without userId are both treated as
                // failure, so nothing is cached from an incomplete reply.
                if (memberInfo != null && memberInfo.userId != null) {
                    SharedPrefsManager prefsManager = SharedPrefsManager.getInstance(PermissionHelper.getApplication());
                    prefsManager.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), memberInfo.userId);
                    prefsManager.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), memberInfo.nickname);
                    prefsManager.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), memberInfo.inviteCode);
                    prefsManager.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), memberInfo.avatarUrl);
                    prefsManager.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), memberInfo.channel);
                    // The five strings are all put before this single commit2 call.
                    prefsManager.commit2();
                    // Level and status go to AppSettings rather than to the prefs file, so readers
                    // of those values must ask AppSettings.
                    AppSettings.getInstance().setLevel(memberInfo.level);
                    AppSettings.getInstance().setStatus(memberInfo.status);
                    LogUtils.logTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + memberInfo.level);
                    if (callback != null) {
                        UiThreadRunner.runOnUiThread(() -> {
                            callback.onSuccess(memberInfo);
                        });
                    }
                } else if (callback != null) {
                    UiThreadRunner.runOnUiThread(() -> {
                        callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    });

                }
            }, error -> {
                if (callback != null) {
                    UiThreadRunner.runOnUiThread(() -> {
                        // The error listener passes on only the message of the network error.
                        callback.onError(error.getMessage());
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only when sending the request throws; the callback then gets an error just
            // as for a failed reply.
            if (callback != null) {
                UiThreadRunner.runOnUiThread(() -> {
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                });
            }
        }
    }

    /**
     * Reads the data object of the reply and copies its flags into prefs and NatureChannelChecker.
     * If the data object is missing, the values stay null or empty and mostly are skipped. If it
     * is present, org.json's optBoolean gives false and optLong gives 0 for an absent key, so
     * isNew and showAd are never null in that case.
     */
    private void fetchSceneAdState() {
        try {
            ApiClient.getInstance().requestRaw(response -> {
                JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Boolean isNew = null;
                Boolean showAd = null;
                Long installTime = null;
                String newUserTime = "";
                if (data != null) {
                    isNew = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    showAd = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    installTime = data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    newUserTime = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                SharedPrefsManager prefsManager = SharedPrefsManager.getInstance(PermissionHelper.getApplication());
                // isNew is null only when data was missing; the natural-channel result then falls
                // back to false and nothing is stored for it.
                if (isNew != null) {
                    LogUtils.logTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isNew);
                    NatureChannelChecker.setNatureResult(isNew);
                    prefsManager.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isNew);
                } else {
                    NatureChannelChecker.setNatureResult(false);
                }
                if (showAd != null) {
                    LogUtils.logTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + showAd);
                    prefsManager.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), showAd);
                }

                LogUtils.logTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + installTime);
                // Both a missing data object (null) and an absent or zero value (0) lead to the
                // else branch.
                if (installTime != null && installTime != 0L) {
                    prefsManager.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(installTime));
                } else {
                    prefsManager.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (!TextUtils.isEmpty(newUserTime)) {
                    // The one-time setup runs only while its string key in prefs is still empty,
                    // so later replies leave the stored day and counters alone.
                    if (TextUtils.isEmpty(prefsManager.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                        String time;
                        int flag = 1;
                        // With the stored flag set in AppSettings, the day before now is stored
                        // with flag 2. Otherwise today is stored with flag 1; in both cases the
                        // second int is reset to 0.
                        if (AppSettings.getInstance().hasStoredFlag()) {
                            time = DateUtils.formatDateOnly(DateUtils.addDays(new Date(), -1));
                            flag = 2;
                        } else {
                            time = DateUtils.formatDateOnly(new Date());
                        }
                        prefsManager.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
                        prefsManager.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
                        prefsManager.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        LogUtils.logTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + time + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Unlike the setup above, newUserTime is overwritten on every reply that
                    // carries a non-empty value.
                    prefsManager.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), newUserTime);
                    LogUtils.logTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newUserTime);
                }
                // One commit covers every put in this handler; if the handler throws before this
                // line, nothing from the reply is committed.
                prefsManager.commit2();

            }, error -> {
                // A network error is only logged: no prefs are written and NatureChannelChecker is
                // left as it was.
                LogUtils.logTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while sending the request marks the natural-channel result false.
            NatureChannelChecker.setNatureResult(false);

        }
    }

    @Override
    public void showNoNetworkDialog(Context context, NoNetworkCallback reLoadCallback) {
        NoNetworkDialog.showNoNetworkDialog(context, reLoadCallback);
    }

    @Override
    public void queryOrder(String orderId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        ApiClient.getInstance().requestWithValue(orderId, listener, errorListener);
    }

    /**
     * Same fire-and-forget pattern as reportAuthResult: the reply is ignored and failures are only
     * logged or printed.
     */
    @Override
    public void uploadActionRecord(final int pageIndex) {
        try {
            ApiClient.getInstance().requestWithIntValue(pageIndex, response -> {
            }, error -> LogUtils.log(error.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The debug panel opens only through the dialog's callback, so the dialog decides whether
     * DebugPanelLauncher.show is ever reached.
     */
    private void showPasswordDialog(Activity activity) {
        PasswordDialog passwordDialog = new PasswordDialog(activity,
                () -> DebugPanelLauncher.show(activity));
        passwordDialog.show();
    }

    @Override
    public void openPackageInfo(Activity activity) {
        // Posting to the UI thread lets callers on any thread open the dialog.
        UiThreadRunner.runOnUiThread(() -> {
            showPasswordDialog(activity);
        });
    }

    @Override
    public boolean isMainActivityInStack() {
        // True if MainActivity is anywhere in the stack, not only on top.
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isMainActivityOnTop() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // Compares exact classes, so a subclass of MainActivity on top gives false, and an empty
        // stack (null top) also gives false.
        return topActivity != null && MainActivity.class.equals(topActivity.getClass());
    }
}
