package com.telmeno.core.statistics;

/** Extra data that a deep link hands the core's statistics. */
public final class StatisticsHelper {
    private static volatile String extraData;

    private StatisticsHelper() {
    }

    public static void setExtraData(String data) {
        extraData = data;
    }
}
