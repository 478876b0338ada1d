package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's common set-up (com.umeng.umsdk is not served). Umeng's services are not rebuilt: it keeps the
 * app key, channel and device type that the app starts it with, and logs each step when logging is on.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";
    private static volatile boolean logEnabled;
    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static boolean preInitialized;
    private static boolean initialized;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** The start before the user agrees to the privacy terms: nothing is collected yet. */
    public static synchronized void preInit(Context context, String key, String channelId) {
        appKey = key;
        channel = channelId;
        preInitialized = true;
        log("preInit " + key + " " + channelId);
    }

    public static synchronized void init(Context context, String key, String channelId, int type, String pushSecret) {
        appKey = key;
        channel = channelId;
        deviceType = type;
        initialized = true;
        log("init " + key + " " + channelId + " device type " + type);
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }
}
