package com.telmeno.core.base.common.config;

/** Where the ad core's log lines go. */
public final class LogConfig {

    /** The file that log calls with append on write to. */
    public static String logFilePath;

    private LogConfig() {
    }
}
