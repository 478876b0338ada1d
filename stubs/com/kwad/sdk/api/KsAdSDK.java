package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's entry point (see KsStandIn): the stand-in needs no start, so it is always ready. */
public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
