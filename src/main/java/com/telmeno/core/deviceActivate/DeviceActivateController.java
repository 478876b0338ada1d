/*
 * Sends the activation request and answers the listener with a bean on both the success and the
 * failure path. activate posts the body as JSON to the service's device/activate path. A reply is
 * parsed into a DeviceActivateBean, and a network error becomes a bean whose code is the HTTP
 * status or -1.
 */
package com.telmeno.core.deviceActivate;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

/** Asks the app's server to activate the device: a JSON POST of the device, answered with a {@link DeviceActivateBean}. */
final class DeviceActivateController extends BaseNetController {
    private static final String PATH = "device/activate";

    DeviceActivateController() {
        super(AdCoreConfig.getContext());
    }

    @Override
    protected String getServiceName() {
        return "adcore/";
    }

    void activate(JSONObject body, DeviceActivateListener listener) {
        requestBuilder().url(buildUrl(PATH)).json(body).method(1)
                .success((Response.Listener<JSONObject>) response -> listener.onResult(parse(response)))
                .fail((Response.ErrorListener) error -> listener.onResult(failed(error)))
                .build().request();
    }

    private static DeviceActivateBean parse(JSONObject response) {
        try {
            DeviceActivateBean bean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (RuntimeException ignored) {
            // an answer that is no activation fails it
        }
        // A null result and a parse exception both end here with code -1, the same code as a
        // failed request that got no response.
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.code = -1;
        return bean;
    }

    private static DeviceActivateBean failed(VolleyError error) {
        DeviceActivateBean bean = new DeviceActivateBean();
        // networkResponse is null when no reply arrived, such as on a timeout, so -1 stands for no
        // answer.
        bean.code = error.networkResponse == null ? -1 : error.networkResponse.statusCode;
        return bean;
    }
}
