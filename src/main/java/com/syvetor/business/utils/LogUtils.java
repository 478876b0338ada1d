/*
 * Gathers the business code's logging behind one gate. Every alias forwards to debug, info, warn
 * or one of the two error methods. Each of those checks AdDebugSwitch at the time of the call
 * before writing to logcat, so a switch turned on or off at run time takes effect with the next
 * message.
 */
package com.syvetor.business.utils;

import android.util.Log;

import unnamed.AdDebugSwitch;

/** The business code's log calls: they reach logcat only while the debug switch is on. */
public final class LogUtils {

    private static final String TAG = "vipgift";

    private LogUtils() {
    }

    public static void log(String msg) {
        // Only this one-argument form uses the fixed tag; every other method takes the caller's
        // tag.
        debug(TAG, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (AdDebugSwitch.isEnabled()) {
            // String.valueOf turns a null message into the text "null" instead of handing null to
            // Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (AdDebugSwitch.isEnabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (AdDebugSwitch.isEnabled()) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (AdDebugSwitch.isEnabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void logThrowable(String tag, Throwable t) {
        error(tag, t);
    }

    public static void error(String tag, Throwable t) {
        if (AdDebugSwitch.isEnabled()) {
            // The throwable's toString becomes the message, and Log.e adds its stack trace after
            // it.
            Log.e(tag, String.valueOf(t), t);
        }
    }
}
