package com.telmeno.core.base.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/** The signed-in user, as the ad core sees it. */
public interface IUserService extends IProvider {

    /** When the user was attributed, in milliseconds. */
    long getUserAttributionTime();

    /** The user the server knows the device as, or null before the first sign-in. */
    WxUserLoginResult getWxUserInfo();

    /** Signs the device's user in with the server (no platform account needed). */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** Sends the device's CDID to the user's record on the server. */
    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
