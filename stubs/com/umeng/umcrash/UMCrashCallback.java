package com.umeng.umcrash;

/** Stand-in for Umeng's crash-report callback (com.umeng.umsdk is not served): the extra text added to a report. */
public interface UMCrashCallback {
    String onCallback();
}
