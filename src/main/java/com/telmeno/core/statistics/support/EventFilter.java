package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/** Decides which statistics events are not uploaded. */
public interface EventFilter {
    boolean shouldFilter(String eventName, JSONObject params);
}
