package com.syvetor.business.statistics;

import com.tencent.mmkv.MMKV;

/**
 * The value the statistics server last handed back for the ad core's third-party events (vipgift AdStatistics keeps
 * it, the web pages read it through the JS bridge).
 */
public final class StatisticsStore {
    private static final String KEY = "ad_statistics_value";

    private StatisticsStore() {
    }

    public static void saveValue(String value) {
        MMKV.defaultMMKV().encode(KEY, value);
    }

    public static String loadValue() {
        return MMKV.defaultMMKV().decodeString(KEY, "");
    }
}
