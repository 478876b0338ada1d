package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The statistics of the last ad shown for each ad position, for the reports that follow the show (coins for a
 * watched ad, say).
 */
public final class StatisticsAdBeanCache {
    private static final StatisticsAdBeanCache INSTANCE = new StatisticsAdBeanCache();
    private final Map<String, StatisticsAdBean> beans = new ConcurrentHashMap<>();

    private StatisticsAdBeanCache() {
    }

    public static StatisticsAdBeanCache getInstance() {
        return INSTANCE;
    }

    public void putStatisticsAdBean(String adPosId, StatisticsAdBean bean) {
        if (adPosId != null && bean != null) {
            beans.put(adPosId, bean);
        }
    }

    public StatisticsAdBean getStatisticsAdBean(String adPosId) {
        return adPosId == null ? null : beans.get(adPosId);
    }
}
