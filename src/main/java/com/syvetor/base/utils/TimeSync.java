package com.syvetor.base.utils;

/** The current time in milliseconds, under the three names that callers use. */
public final class TimeSync {

    private static final TimeSync INSTANCE = new TimeSync();

    private TimeSync() {
    }

    public static TimeSync getInstance() {
        return INSTANCE;
    }

    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getCurrentTime() {
        return getTimeMillis();
    }

    public long now() {
        return getTimeMillis();
    }
}
