/*
 * Static cache that saving merges into and reading copies; both methods lock on the class, so a
 * save never runs while a read is copying the map.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The networks' app ids, by source type, as the last position config brought them.
 */
public final class AdConfigCache {
    private static final Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<>();

    private AdConfigCache() {
    }

    public static synchronized void saveAdSourceConfigs(List<AdSourceIDConfig> configs) {
        if (configs == null) {
            return;
        }
        for (AdSourceIDConfig config : configs) {
            // Null entries and entries without a type are skipped, and a repeated type keeps the
            // later entry.
            if (config != null && config.getSourceType() != null) {
                adSourceConfigs.put(config.getSourceType(), config);
            }
        }
    }

    public static synchronized Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        return new HashMap<>(adSourceConfigs);
    }
}
