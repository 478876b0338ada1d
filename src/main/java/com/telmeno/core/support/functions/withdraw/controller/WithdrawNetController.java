/*
 * Sends the withdraw service's four requests: the coin list by symbol or by name, and the two
 * exchanges. Each is a POST of a small JSON body built from the arguments. Every public method
 * goes through post, which adds the path to the base controller's URL and hands either the JSON
 * answer or the error to the caller's Volley listeners. getServiceName names the service to the
 * base controller.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.JsonHelper;

import org.json.JSONObject;

/** The server's withdraw service: the coins that can be withdrawn, and exchanging coins to WeChat or Alipay. */
public class WithdrawNetController extends BaseNetController {

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "withdraw";
    }

    public void requestCoinList(String symbol, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        post("/coin/list", JsonHelper.of("symbol", symbol), listener, errorListener);
    }

    public void requestCoinListByName(String name, Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) {
        post("/coin/list/name", JsonHelper.of("name", name), listener, errorListener);
    }

    public void requestWxExchange(String code, String account, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        // code and account are sent as given, with no check for null or empty values here.
        post("/exchange/wx", JsonHelper.of("code", code, "account", account), listener, errorListener);
    }

    public void requestCoinExchange(int type, String value, String isNet, Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        // type goes into the body as a number, and value and isNet as strings, as the caller
        // passes them.
        post("/exchange/coin", JsonHelper.of("type", type, "value", value, "isNet", isNet),
                listener, errorListener);
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        // Method 1 is Volley's POST; the request is built and sent at once, so the listeners may
        // be called after the calling method has returned.
        requestBuilder().url(buildUrl(path)).json(body).method(1).success(listener).fail(errorListener).build().request();
    }
}
