/*
 * Account service registered for router lookup, passing login, fetch and user-info calls to the
 * AccountManager singleton. init must run first, because getUserId, getAppId and
 * saveActivityChannel read preferences through appContext. The token and id getters each read one
 * field of AccountManager's LoginResult and return null when no user is stored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.vipgift.StringDecoder;

@Route(path = AccountServiceImpl.PATH)
public class AccountServiceImpl implements IAccountService {
    /**
     * Route path under which the router finds this service.
     */
    public static final String PATH = "/app/accountService";

    /**
     * Preferences key written by saveActivityChannel and read back by getAppId.
     */
    private static final String KEY_ACTIVITY_CHANNEL = "activity_channel";

    /**
     * The application context is kept instead of the caller's context, so a passed Activity is not
     * held.
     */
    private Context appContext;
    /**
     * Memo of the stored user id, filled on demand by getUserId and reset by updateUserId.
     */
    private String cachedUserId;

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void updateUserId(String id) {
        AccountManager.getInstance().updateUserId(id);
        // Cleared so the next getUserId reads preferences again rather than returning the id from
        // before the update.
        cachedUserId = null;
    }

    @Override
    public String getUserId() {
        // An empty value counts as not cached, so while nothing is stored, every call reads
        // preferences again.
        if (TextUtils.isEmpty(cachedUserId)) {
            cachedUserId = SharedPrefsManager.openSecondaryPrefs(appContext).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return cachedUserId;
    }

    @Override
    public void loginWithCallback(Context context, Navigator callback) {
        AccountManager.getInstance().loginWithCallback(context, callback);
    }

    @Override
    public void loginWithAlipay(Context context, AlipayAuthCallback callback) {
        AccountManager.getInstance().loginWithAlipay(context, callback);
    }

    @Override
    public String getNickName() {
        LoginResult loginResult = AccountManager.getInstance().getUserInfo();
        // Null both when no user is stored and when the stored user has no nick name.
        if (loginResult != null && loginResult.nickName != null) {
            return loginResult.nickName;
        }
        return null;
    }

    @Override
    public void refreshUserInfo() {
        // Passing null saves the refreshed user without notifying anyone.
        fetchUserInfo(null);
    }

    @Override
    public void fetchUserInfo(LoginListener listener) {
        AccountManager.getInstance().fetchUserInfo(listener);
    }

    @Override
    public LoginResult getUserInfo() {
        return AccountManager.getInstance().getUserInfo();
    }

    @Override
    public String getToken() {
        LoginResult loginResult = getUserInfo();
        return loginResult != null ? loginResult.token : null;
    }

    @Override
    public String getAccountToken() {
        LoginResult loginResult = getUserInfo();
        return loginResult != null ? loginResult.accessToken : null;
    }

    @Override
    public String getAccountId() {
        LoginResult loginResult = getUserInfo();
        return loginResult != null ? loginResult.id : null;
    }

    @Override
    public String getAppId() {
        // Returns the stored activity channel, or an empty string when none has been saved.
        return SharedPrefsManager.openSecondaryPrefs(appContext).getString(KEY_ACTIVITY_CHANNEL, "");
    }

    @Override
    public void saveActivityChannel(String channel) {
        SharedPrefsManager prefs = SharedPrefsManager.openSecondaryPrefs(appContext);
        prefs.putString(KEY_ACTIVITY_CHANNEL, channel);
        prefs.apply();
    }
}
