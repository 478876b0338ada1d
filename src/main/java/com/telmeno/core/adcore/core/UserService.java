/*
 * Keeps the core's user. init sets up a client for the server's "user/" service and a private
 * preferences file. loginByAdHead posts the device's Android id to "login" and saves the server's
 * raw answer under one key. getWxUserInfo parses that saved answer again on each read, and the
 * bind checks and the CDID update build on it. init has to run before any other method except
 * getUserAttributionTime, since the others reach prefs or client.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceInfo;

/**
 * The core's user: the device signs in to the server's user service by its Android id ("ad head" sign-in), and the
 * user the server answers with (its id, where it was seen, which accounts it has bound) is kept for the next start.
 * The attribution time is the device's ({@link DeviceActivateManager}).
 */
@Route(path = UserService.PATH)
public class UserService implements IUserService {
    public static final String PATH = "/adcore/userService";
    /**
     * The preferences file, and its one key, that hold the last login answer as JSON text.
     */
    private static final String PREFS = "adcore_user";
    private static final String KEY_USER = "user";

    private Client client;
    private SharedPreferences prefs;

    /**
     * Must come first: until it runs, client and prefs are null.
     */
    @Override
    public void init(Context context) {
        client = new Client(context);
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public long getUserAttributionTime() {
        return DeviceActivateManager.getInstance().getAttributionTime();
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        // Null until a login has succeeded; each call parses the stored text anew.
        String json = prefs.getString(KEY_USER, null);
        return json == null ? null : JSON.parseObject(json, WxUserLoginResult.class);
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", DeviceInfo.getAndroidId(client.context()));
        } catch (JSONException ignored) {
            // a string value always goes in
        }
        client.post("login", body, response -> {
            WxUserLoginResult user = JSON.parseObject(response.toString(), WxUserLoginResult.class);
            // The text is saved as the server sent it, not the parsed user, so getWxUserInfo reads
            // back the same fields on the next start.
            prefs.edit().putString(KEY_USER, response.toString()).apply();
            listener.onResponse(user);
        }, errorListener);
    }

    @Override
    public boolean hasBindWxInfo() {
        WxUserLoginResult user = getWxUserInfo();
        // False both when no login has been stored and when the stored user has not bound WeChat.
        return user != null && user.isBindWx();
    }

    @Override
    public boolean hasBindAliInfo() {
        WxUserLoginResult user = getWxUserInfo();
        return user != null && user.isBindAli();
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        WxUserLoginResult user = getWxUserInfo();
        JSONObject body = new JSONObject();
        try {
            // With no stored user the value is null, and org.json's put then leaves userId out of
            // the body.
            body.put("userId", user == null ? null : user.getUserId());
            body.put("cdid", cdid);
        } catch (JSONException ignored) {
            // plain values always go in
        }
        client.post("cdid", body, listener, errorListener);
    }

    /** The server's user service. */
    private static final class Client extends BaseNetController {
        Client(Context context) {
            super(context);
        }

        @Override
        protected String getServiceName() {
            return "user/";
        }

        Context context() {
            return context;
        }

        void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            // Method 1 is Volley's POST; the listener gets the server's JSON answer, the error
            // listener any failure.
            requestBuilder().url(buildUrl(path)).json(body).method(1).success(listener).fail(errorListener).build().request();
        }
    }
}
