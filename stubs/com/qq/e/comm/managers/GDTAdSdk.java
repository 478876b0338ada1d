package com.qq.e.comm.managers;

import java.util.Map;
import java.util.UUID;

/** Stand-in for the GDT ad SDK's entry point (see com.qq.e.comm.GdtStandIn): the buyer id for server bidding. */
public final class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static final class Manager {
        private final String buyerId = UUID.randomUUID().toString();

        /** This install's buyer id, which the app hands to its bid server. */
        public String getBuyerId(Map<String, Object> extra) {
            return buyerId;
        }
    }
}
