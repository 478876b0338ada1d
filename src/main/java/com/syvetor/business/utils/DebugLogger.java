/*
 * Gates debug logging with a flag read once, when the class loads, from AdDebugSwitch.isDebug().
 * Every method does nothing while that flag is false. logError writes to Android's Log under the
 * decoded tag, and the other methods go through Logger.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AdDebugSwitch;
import unnamed.Logger;

public class DebugLogger {
    public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fixed when the class loads, so later changes to the debug switch are not seen.
     */
    public static final boolean debugEnabled = AdDebugSwitch.isDebug();

    public static void logError(String msg) {
        if (debugEnabled) {
            Log.e(tag, msg);
        }
    }

    public static void logInfo(String msg) {
        if (debugEnabled) {
            Logger.info(msg, new Object[0]);
        }
    }

    public static void logWarn(String msg) {
        if (debugEnabled) {
            Logger.log(msg, new Object[0]);
        }
    }

    public static void logDebug(String msg) {
        if (debugEnabled) {
            Logger.log(msg);
        }
    }
}
