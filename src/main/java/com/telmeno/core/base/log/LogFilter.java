package com.telmeno.core.base.log;

/** The log tags whose lines are kept out: those whose {@link LogConfigE} switch is off ({@link LogConfigManager}). */
public final class LogFilter {

    private static final LogFilter INSTANCE = new LogFilter();

    private LogFilter() {
    }

    public static LogFilter getInstance() {
        return INSTANCE;
    }

    public boolean isFiltered(String tag) {
        return LogConfigManager.getInstance().isLogDisabled(tag);
    }
}
