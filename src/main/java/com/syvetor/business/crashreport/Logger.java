/*
 * A static front over android.util.Log that filters messages through one shared LogLevelPolicy and
 * rewrites tags. Each level method asks the policy first, then passes the caller's tag through
 * buildTag before calling Log. buildTag adds a decoded prefix and, for the WithObject variants,
 * the object's class name and the calling method's name. isLoggable is the only check that skips
 * the policy and asks Log directly.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public final class Logger {
  /**
   * These re-export Log's priority constants so callers can pass them to println without importing
   * Log.
   */
  public static final int VERBOSE = Log.VERBOSE;

  public static final int DEBUG = Log.DEBUG;

  public static final int INFO = Log.INFO;

  public static final int WARN = Log.WARN;

  public static final int ERROR = Log.ERROR;

  public static final int ASSERT = Log.ASSERT;

  public static final String TAG = StringDecoder.decode(new byte[] {
  
  }, new byte[] {
  
  });

  /**
   * The policy is created once at class load, and its threshold is fixed from then on because
   * nothing here re-reads the setting.
   */
  private static LogLevelPolicy logPolicy = new LogLevelPolicy();

  /**
   * This ignores logPolicy, so it can return true for a level that println or the level methods
   * would drop.
   */
  public static final boolean isLoggable(String tag, int level) {
    return Log.isLoggable(tag, level);
  }

  public static final boolean isSilent() {
    return logPolicy.isSilent();
  }

  public static final boolean isActive() {
    return logPolicy.isActive();
  }

  /**
   * Returns -1 when the policy filters out the priority, otherwise whatever Log.println returns.
   */
  public static final int println(int priority, String tag, String msg) {
    return (logPolicy.isLevelEnabled(priority)
        ? Log.println(priority, buildTag(tag, null), msg)
        : -1);
  }

  public static final String stackTraceToString(Throwable tr) {
    return Log.getStackTraceString(tr);
  }

  public static final void verbose(String tag, String msg) {
    if (logPolicy.isLevelEnabled(Log.VERBOSE)) {
      Log.v(buildTag(tag, null), msg);
    }
  }

  public static final void verboseWithObject(String tag, String msg, Object obj) {
    if (logPolicy.isLevelEnabled(Log.VERBOSE)) {
      Log.v(buildTag(tag, obj), msg);
    }
  }

  public static final void verboseWithThrowable(String tag, String msg, Throwable tr) {
    if (logPolicy.isLevelEnabled(Log.VERBOSE)) {
      Log.v(buildTag(tag, null), msg, tr);
    }
  }

  public static final void debug(String tag, String msg) {
    if (logPolicy.isLevelEnabled(Log.DEBUG)) {
      Log.d(buildTag(tag, null), msg);
    }
  }

  public static final void debugWithThrowable(String tag, String msg, Throwable tr) {
    if (logPolicy.isLevelEnabled(Log.DEBUG)) {
      Log.d(buildTag(tag, null), msg, tr);
    }
  }

  public static final void debugWithObject(String tag, String msg, Object obj) {
    if (logPolicy.isLevelEnabled(Log.DEBUG)) {
      Log.d(buildTag(tag, obj), msg);
    }
  }

  public static final void info(String tag, String msg) {
    if (logPolicy.isLevelEnabled(Log.INFO)) {
      Log.i(buildTag(tag, null), msg);
    }
  }

  public static final void infoWithObject(String tag, String msg, Object obj) {
    if (logPolicy.isLevelEnabled(Log.INFO)) {
      Log.i(buildTag(tag, obj), msg);
    }
  }

  public static final void infoWithThrowable(String tag, String msg, Throwable tr) {
    if (logPolicy.isLevelEnabled(Log.INFO)) {
      Log.i(buildTag(tag, null), msg, tr);
    }
  }

  public static final void warn(String tag, String msg) {
    if (logPolicy.isLevelEnabled(Log.WARN)) {
      Log.w(buildTag(tag, null), msg);
    }
  }

  public static final void warnWithObject(String tag, String msg, Object obj) {
    if (logPolicy.isLevelEnabled(Log.WARN)) {
      Log.w(buildTag(tag, obj), msg);
    }
  }

  public static final void warnWithThrowable(String tag, String msg, Throwable tr) {
    if (logPolicy.isLevelEnabled(Log.WARN)) {
      Log.w(buildTag(tag, null), msg, tr);
    }
  }

  public static final void error(String tag, String msg) {
    if (logPolicy.isLevelEnabled(Log.ERROR)) {
      Log.e(buildTag(tag, null), msg);
    }
  }

  public static final void errorWithObject(String tag, String msg, Object obj) {
    if (logPolicy.isLevelEnabled(Log.ERROR)) {
      Log.e(buildTag(tag, obj), msg);
    }
  }

  public static final void errorWithThrowable(String tag, String msg, Throwable tr) {
    if (logPolicy.isLevelEnabled(Log.ERROR)) {
      Log.e(buildTag(tag, null), msg, tr);
    }
  }

  /**
   * The result is the decoded prefix, then, for a non-null obj, its class name, a decoded string,
   * the caller's method name and another decoded string, then tag. With obj null it is just prefix
   * plus tag.
   */
  private static final String buildTag(String tag, Object obj) {
    String builtTag =
        StringDecoder.decode(new byte[] {
        
        }, new byte[] {
        
        });
    // Any exception is swallowed and the tag built so far is returned, for example when the stack
    // is too short for index 2. In that case the caller's tag is never appended.
    try {
      if (obj != null) {
        builtTag += obj.getClass().getName();
        builtTag +=
            StringDecoder.decode(new byte[] {
            
            }, new byte[] {
            
            });
        // Frame 0 is buildTag and frame 1 is the WithObject method that called it, so frame 2 is
        // that method's caller, and its name goes into the tag.
        builtTag += new Exception().getStackTrace()[2].getMethodName();
        builtTag +=
            StringDecoder.decode(new byte[] {
            
            }, new byte[] {
            
            });
      }
      builtTag += tag;
    } catch (Exception e) {
    }

    return builtTag;
  }
}
