package com.telmeno.core.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * Which {@link LogConfigE} switches are on. Until the debug menu sets them, every tag logs; after that, a tag that a
 * switch governs logs only while its switch is on. Tags no switch names always log.
 */
public final class LogConfigManager {

    private static final LogConfigManager INSTANCE = new LogConfigManager();

    private volatile Set<String> enabledValues;

    private LogConfigManager() {
    }

    public static LogConfigManager getInstance() {
        return INSTANCE;
    }

    public void setEnabledLogConfigs(LogConfigE[] configs) {
        Set<String> values = new HashSet<>();
        for (LogConfigE config : configs) {
            values.add(config.getValue());
        }
        enabledValues = values;
    }

    public boolean isLogDisabled(String value) {
        Set<String> enabled = enabledValues;
        if (enabled == null || value == null || enabled.contains(value)) {
            return false;
        }
        for (LogConfigE config : LogConfigE.values()) {
            if (config.getValue().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
