package com.telmeno.core.base.utils;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The device and system that the app runs on, for the ad statistics. */
public final class SystemInfoUtils {

    private SystemInfoUtils() {
    }

    /** Brand, maker, model, Android version and API level, as a JSON object's text. */
    public static String getAllSystemInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            info.put("release", Build.VERSION.RELEASE);
            info.put("sdk", Build.VERSION.SDK_INT);
        } catch (JSONException ignored) {
            // the keys are plain strings and cannot fail
        }
        return info.toString();
    }
}
