package com.telmeno.core.base.log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The log tags whose lines are kept out of logcat. */
public final class LogFilter {

    private static final LogFilter INSTANCE = new LogFilter();

    private final Set<String> filteredTags = new CopyOnWriteArraySet<>();

    private LogFilter() {
    }

    public static LogFilter getInstance() {
        return INSTANCE;
    }

    public boolean isFiltered(String tag) {
        return tag != null && filteredTags.contains(tag);
    }
}
