package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLogger;
import unnamed.DeviceInfo;
import unnamed.HandlerUtils;
import unnamed.NatureChecker;

/**
 * The device's activation and attribution with the server, as the core names them: device activation (the app's
 * {@link NatureChecker} has the last word on the natural channel; a successful answer is kept, and its time is the
 * attribution time), and the ad values (eCPM, ARPU, show counts) reported against it, each under the source id it
 * counts for.
 */
public final class DeviceActivateManager extends BaseNetController {
    private static final String TAG = "DeviceActivate";
    private static final String PATH = "report";
    private static final String PREFS = "adcore_attribution";
    private static final String KEY_ATTRIBUTION_TIME = "attribution_time";
    private static final String KEY_BEAN = "activation";

    private DeviceActivateManager(Context context) {
        super(context);
    }

    public static DeviceActivateManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected String getServiceName() {
        return "attribution/";
    }

    /**
     * Activates the device; {@code activateStyle} says how the app could identify it (1 with its permissions, 2
     * without). The listener hears the answer on the main thread.
     */
    public void activateDevice(int activateStyle, DeviceActivateListener listener) {
        new DeviceActivateController().activate(buildActivation(activateStyle), bean -> {
            NatureChecker checker = AdCoreConfig.getParams() == null ? null : AdCoreConfig.getParams().getNatureChecker();
            if (bean.code != 200 || checker == null) {
                deliver(bean, listener);
                return;
            }
            // the app's checker may wait for its own answer from the server: not on the main thread
            PrejudgeNatureBean prejudgement = new PrejudgeNatureBean();
            prejudgement.isNatureChannel = bean.isNatureChannel;
            HandlerUtils.runInBackground(() -> checker.check(prejudgement, isNature -> {
                bean.isNatureChannel = isNature;
                HandlerUtils.runOnMainThread(() -> deliver(bean, listener));
            }));
        });
    }

    /** Whether the last activation found the device to come through the natural channel. */
    public boolean isNatureChannel() {
        DeviceActivateBean bean = getDeviceActivateBean();
        return bean != null && bean.isNatureChannel;
    }

    /** The last successful activation, or null. */
    public DeviceActivateBean getDeviceActivateBean() {
        String json = prefs().getString(KEY_BEAN, null);
        return json == null ? null : JSON.parseObject(json, DeviceActivateBean.class);
    }

    /** Reports an ad value under the source id it counts for. */
    public void reportAdValue(int sourceId, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("sourceId", sourceId);
            body.put("value", value);
        } catch (JSONException ignored) {
            // plain values always go in
        }
        requestBuilder().url(buildUrl(PATH)).json(body).method(1)
                .success((Response.Listener<JSONObject>) response -> AdLogger.logDebug(TAG, "reported " + body))
                .fail(error -> AdLogger.logWarn(TAG, "report " + body + " not sent: " + error))
                .build().request();
    }

    /** When the device was attributed (its activation went through), in milliseconds; 0 before that. */
    public long getAttributionTime() {
        return prefs().getLong(KEY_ATTRIBUTION_TIME, 0);
    }

    public void setAttributionTime(long time) {
        prefs().edit().putLong(KEY_ATTRIBUTION_TIME, time).apply();
    }

    private void deliver(DeviceActivateBean bean, DeviceActivateListener listener) {
        if (bean.code == 200) {
            prefs().edit().putString(KEY_BEAN, JSON.toJSONString(bean)).apply();
            if (getAttributionTime() == 0) {
                setAttributionTime(System.currentTimeMillis());
            }
        }
        listener.onResult(bean);
    }

    private JSONObject buildActivation(int activateStyle) {
        AdCoreParams config = AdCoreConfig.getParams();
        JSONObject body = new JSONObject();
        try {
            body.put("activateStyle", activateStyle);
            body.put("androidId", DeviceInfo.getAndroidId(context));
            body.put("oaid", AdCoreConfig.getMdidInfo().getOaid());
            if (config != null) {
                body.put("channel", config.getChannel());
                if (config.getDeviceInfo() != null) {
                    body.put("deviceInfo", config.getDeviceInfo().getDeviceInfo());
                }
            }
        } catch (JSONException ignored) {
            // plain values always go in
        }
        return body;
    }

    private static SharedPreferences prefs() {
        return AdCoreConfig.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static class Holder {
        private static final DeviceActivateManager INSTANCE = new DeviceActivateManager(AdCoreConfig.getContext());
    }
}
