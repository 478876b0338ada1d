package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.LoginListener;
import unnamed.LoginResult;
import unnamed.Navigator;

/** The signed-in account. */
public interface IAccountService extends IProvider {

    /** The token of the stored account. */
    String getToken();

    /** The access token of the stored account. */
    String getAccountToken();

    String getUserId();

    void updateUserId(String id);

    /** The id of the stored account. */
    String getAccountId();

    /** The channel that device activation reported. */
    String getAppId();

    /** Keeps the channel that device activation reported. */
    void saveActivityChannel(String channel);

    String getNickName();

    /** Signs in with WeChat; the navigator gets the profile, a message or the close. */
    void loginWithCallback(Context context, Navigator callback);

    /** Authorizes the app with Alipay. */
    void loginWithAlipay(Context context, AlipayAuthCallback callback);

    /** Fetches the account from the server and stores it. */
    void fetchUserInfo(LoginListener listener);

    void refreshUserInfo();

    /** The stored account, or null. */
    LoginResult getUserInfo();
}
