package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.AlipayAuthResult;
import unnamed.NoNetworkCallback;
import unnamed.ResultCallback;

/** The main module's services to the rest of the app. */
public interface IMainService extends IProvider {

    /** Fetches the server's per-user state at start. */
    void start();

    /** Refreshes the signed-in member's profile. */
    void refresh();

    /** Reports a button of the privacy dialog (0, 1 or 2). */
    void uploadActionRecord(int action);

    /** Requests the account's info. */
    void fetchAccountInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    /** Reports a WeChat sign-in's profile to the server, answer unheard. */
    void reportAuthResult(AlipayAuthResult authResult);

    /** Binds a WeChat sign-in's profile to the account. */
    void submitAuthResult(AlipayAuthResult authResult, Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) throws Exception;

    /** Binds an Alipay authorization to the account. */
    void submitAlipayAuth(AlipayAuthBean body, Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) throws Exception;

    /** Opens the debug panel behind its password. */
    void openPackageInfo(Activity activity);

    /** The entry that opens the debug menu, for a screen to place. */
    View createDebugItem(Context context);

    /** Fetches the member's profile (signing in first when needed) and keeps it. */
    void loadMemberInfo(ResultCallback callback);

    /** Asks the server for an order. */
    void queryOrder(String orderId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception;

    boolean isMainActivityInStack();

    boolean isMainActivityOnTop();

    /** Shows the no-network dialog; the callback hears the user's retry. */
    void showNoNetworkDialog(Context context, NoNetworkCallback reLoadCallback);
}
