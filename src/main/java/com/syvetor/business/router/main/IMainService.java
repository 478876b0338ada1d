package com.syvetor.business.router.main;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;

import org.json.JSONObject;

/** The main module's services to the rest of the app. */
public interface IMainService extends IProvider {

    /** Fetches the server's per-user state at start. */
    void start();

    /** Refreshes the signed-in member's profile. */
    void refresh();

    /** Reports a button of the privacy dialog (0, 1 or 2). */
    void uploadActionRecord(int action);

    /** Requests the account's info. */
    void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void openPackageInfo(Activity activity);
}
