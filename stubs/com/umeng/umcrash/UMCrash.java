package com.umeng.umcrash;

import android.util.Log;

/**
 * Stand-in for Umeng's crash reporter (com.umeng.umsdk is not served). Umeng's report server is not rebuilt: once a
 * version or a callback is set, an uncaught exception is written to logcat under the tag "UMCrash" with the app's
 * version, sub-version, build and the callback's extra text, and then handed on to the handler that was there before.
 */
public class UMCrash {
    private static final String TAG = "UMCrash";
    private static String version;
    private static String subVersion;
    private static String buildId;
    private static UMCrashCallback callback;
    private static boolean installed;

    private UMCrash() {
    }

    public static synchronized void setAppVersion(String appVersion, String appSubVersion, String appBuildId) {
        version = appVersion;
        subVersion = appSubVersion;
        buildId = appBuildId;
        install();
    }

    public static synchronized void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
        install();
    }

    private static void install() {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            try {
                Log.e(TAG, report(thread), error);
            } catch (RuntimeException ignored) {
                // the report must not hide the crash
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    private static synchronized String report(Thread thread) {
        String extra = callback != null ? callback.onCallback() : null;
        return "crash in " + thread.getName() + ", version " + version + " (" + subVersion + ", build " + buildId + ")"
                + (extra != null ? ": " + extra : "");
    }
}
