/*
 * Sets up the Sensors Data analytics SDK for the app and sends events, user profile attributes and
 * install attribution through it. init must run first: it picks the data server from the network
 * base URL and the channel, starts the SDK, registers properties sent with every later event, then
 * writes the startup profile and tracks the install. Every other method except noop reaches
 * SensorsDataAPI.sharedInstance(), so each relies on init having started the SDK. Profile writes
 * go through setProfile, which adds the current time before sending.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.base.utils.PackageUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdDebugSwitch;
import unnamed.AppConfigKeys;
import unnamed.ChannelHelper;
import unnamed.ServiceManager;

import wendu.dsbridge.DWebView;

public class AnalyticsUtils {
    public static final String encodedDefault = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void init(Application app) {
        // The base URL, and so the analytics server chosen below, changes with the debug switch.
        String baseUrl = NetRequestParams.getBaseUrl(AdDebugSwitch.isEnabled());
        // Three-way choice: a base URL other than AppConfigKeys.settingQUpper gets one server; for
        // that URL, isSpecialChannel picks between the other two.
        String dataUrl = !AppConfigKeys.settingQUpper.equals(baseUrl)
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : isSpecialChannel()
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        SAConfigOptions options = new SAConfigOptions(dataUrl);
        // 3 = app start | app end
        options.setAutoTrackEventType(3)
                .enableLog(AdDebugSwitch.isEnabled());
        // Collection is turned off unless readBoolFalse returns true, and this happens before the
        // SDK starts, so nothing is sent before that.
        if (!AppSettings.getInstance().readBoolFalse()) {
            options.disableDataCollect();
        }
        // Must come before every sharedInstance call below; they need the started SDK.
        SensorsDataAPI.startWithConfigOptions(app, options);

        try {
            // Super properties go with every later tracked event. Any exception skips
            // registerSuperProperties entirely, so none are registered.
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    AppConfigKeys.settingNUpper);

            String channel = ChannelHelper.getChannel(app);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    channel);

            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    PackageUtils.getVersionCode(app,app.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    AppConfigKeys.settingA);

            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    Build.VERSION.SDK_INT);

            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
            // Nothing needed
        }
        // Both calls run after super properties are registered.
        reportStartupInfo(app);
        trackInstall();
    }

    private static boolean isSpecialChannel() {
        // Checks the build-time channel constant, not the runtime value from
        // ChannelHelper.getChannel.
        String channel = AppConfigKeys.settingNUpper;
        return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportStartupInfo(Context context) {
        // Writes two profiles: attributes that keep their first value, then attributes that are
        // overwritten on each startup.
        String token = ServiceManager.getInstance().getAccountService().getToken();
        String channel = ChannelHelper.getChannel(context);
        // A null or empty token falls back to the channel, so a logged-out user is identified by
        // channel instead.
        String finalId = TextUtils.isEmpty(token) ? channel : token;
        JSONObject onceInfo = new JSONObject();
        try {
            onceInfo.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    AppConfigKeys.settingNUpper);
            onceInfo.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    AppConfigKeys.settingAi);
            onceInfo.put(StringDecoder.decode(new byte[]{},new byte[]{}), channel);
            onceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), finalId);
            setProfile(onceInfo, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject normalInfo = new JSONObject();
        try {
            normalInfo.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    PackageUtils.getVersionCode(context,context.getPackageName()));
            // Recomputed on each startup, and sent with profileSet so the newest value replaces
            // the old one.
            normalInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SystemFlagChecker.checkReflectiveFlag());
            setProfile(normalInfo, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the event first; the debug log afterwards only echoes the name and properties as
     * formatted JSON.
     */
    public static void trackEvent(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
        if (AdDebugSwitch.isEnabled()) {
            try {
                JSONObject params = new JSONObject();
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                params.put(StringDecoder.decode(new byte[]{},new byte[]{}), properties);
                LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),
                        JsonUtils.formatJson(params.toString()));
            } catch (JSONException ignored) {

            }
        }
    }

    /**
     * Stores the name as a set-once profile attribute, not as a tracked event, so only the first
     * value is kept.
     */
    public static void trackEventName(String eventName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            setProfile(properties, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null view is ignored; otherwise the SDK's web bridge is attached to the view with both
     * flags set to true.
     */
    public static void enableWebTracking(DWebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    /**
     * Adds a timestamp key to the caller's own object, so the caller's JSON is changed; null input
     * returns without sending.
     */
    public static void setProfile(JSONObject properties, boolean once) {
        if (properties == null) {
            return;
        }
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.getCurrentTimeText());
            if (once) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void noop() {

    }
}
