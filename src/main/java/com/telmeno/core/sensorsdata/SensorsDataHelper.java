package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Helpers of the core's analytics events: merging properties, and the device values each event carries. */
public final class SensorsDataHelper {

    private SensorsDataHelper() {
    }

    /** Copies every property of {@code from} into {@code into}, replacing what {@code into} had under the name. */
    public static void mergeJson(JSONObject from, JSONObject into) {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                into.put(key, from.get(key));
            } catch (JSONException ignored) {
                // a value read from a JSON object always goes into another
            }
        }
    }

    /** The Android SDK level the app runs on. */
    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** The screen's width in its natural orientation, from the current rotation and size. */
    public static int getScreenWidth(int rotation, int width, int height) {
        return isTurned(rotation) ? height : width;
    }

    /** The screen's height in its natural orientation, from the current rotation and size. */
    public static int getScreenHeight(int rotation, int width, int height) {
        return isTurned(rotation) ? width : height;
    }

    private static boolean isTurned(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
