package com.telmeno.core.base.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;

import org.json.JSONObject;

/** The signed-in user, as the ad core sees it. */
public interface IUserService extends IProvider {

    /** When the user was attributed, in milliseconds. */
    long getUserAttributionTime();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** Sends the device's CDID to the user's record on the server. */
    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
