package com.telmeno.core.base.utils;

/** Time helpers of the ad core. */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** The current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
