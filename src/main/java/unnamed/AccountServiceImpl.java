package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.vipgift.StringDecoder;

public class AccountServiceImpl implements IAccountService {

    private Context appContext;
    private String cachedUserId;

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void updateUserId(String id) {
        AccountManager.getInstance().updateUserId(id);
    }

    @Override
    public String getUserId() {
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
        if (loginResult != null && loginResult.nickName != null) {
            return loginResult.nickName;
        }
        return null;
    }

    @Override
    public void refreshUserInfo() {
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

}
