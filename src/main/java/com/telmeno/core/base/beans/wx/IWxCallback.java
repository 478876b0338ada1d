package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Hears a WeChat sign-in: the authorization, the user it signed in, WeChat's own answer. */
public interface IWxCallback {

    void onWxLoginAuthorizeResult(WxLoginResult result);

    void loginCallback(WxUserLoginResult loginResult);

    void onResp(BaseResp resp);
}
