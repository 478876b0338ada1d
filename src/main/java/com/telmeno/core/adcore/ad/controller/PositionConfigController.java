/*
 * Sends the position id as a JSON POST and turns the reply into a PositionConfigBean for the
 * callback. One shared instance is built lazily. Any failure, network or parse, reaches the
 * callback as onFailed with a code and a message.
 */
package com.telmeno.core.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigCallback;

/**
 * Asks the app's server for the config of an ad position: a JSON POST of the position id, answered with the
 * position's {@link PositionConfigBean}.
 */
public final class PositionConfigController extends BaseNetController {
    private static final String PATH = "position/config";

    private PositionConfigController() {
        super(AdCoreConfig.getContext());
    }

    public static PositionConfigController getInstance() {
        // The holder class is initialized on the first call, so the constructor runs once,
        // thread-safely. AdCoreConfig must already have its context by then.
        return Holder.INSTANCE;
    }

    @Override
    protected String getServiceName() {
        return "adcore/";
    }

    public void requestConfig(String adPosId, ConfigCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("adPosId", adPosId);
        } catch (JSONException ignored) {
            // a string value always goes in
        }
        // Method 1 is Volley's POST.
        requestBuilder().url(buildUrl(PATH)).json(body).method(1)
                .success((Response.Listener<JSONObject>) response -> onResponse(response, callback))
                .fail((Response.ErrorListener) error -> onError(error, callback))
                .build().request();
    }

    private static void onResponse(JSONObject response, ConfigCallback callback) {
        PositionConfigBean bean;
        try {
            // A malformed reply makes fastjson throw a RuntimeException. It is reported as code -1
            // instead of reaching onConfig.
            bean = JSON.parseObject(response.toString(), PositionConfigBean.class);
        } catch (RuntimeException e) {
            callback.onFailed(-1, e.toString());
            return;
        }
        callback.onConfig(bean);
    }

    private static void onError(VolleyError error, ConfigCallback callback) {
        // With no HTTP response, such as a timeout or no connection, the code is -1. A 404 reply
        // gives 404.
        int code = error.networkResponse == null ? -1 : error.networkResponse.statusCode;
        callback.onFailed(code, String.valueOf(error.getMessage() != null ? error.getMessage() : error));
    }

    private static class Holder {
        private static final PositionConfigController INSTANCE = new PositionConfigController();
    }
}
