package com.telmeno.core.base.log;

import com.telmeno.core.debug.LogConfigDebugMenu;

import java.util.HashSet;
import java.util.Set;

/**
 * Which {@link LogConfigE} switches are on: the log menu's stored set ({@link LogConfigDebugMenu#getEnabledLogConfigs}),
 * taken when first asked, then what the menu sets. A tag that a switch governs logs only while its switch is on; tags
 * no switch names always log.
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
        if (enabledValues == null) {
            setEnabledLogConfigs(LogConfigDebugMenu.getEnabledLogConfigs());
        }
        if (value == null || enabledValues.contains(value)) {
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
