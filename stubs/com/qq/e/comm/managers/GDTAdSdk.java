package com.qq.e.comm.managers;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the GDT ad SDK's entry point (see com.qq.e.comm.GdtStandIn): the buyer id for server bidding, and the
 * dialog that asks the user to install (1) or open (2) an app an ad downloaded; no stand-in ad downloads an app, so
 * there is never one to show (0) and the listener is not called.
 */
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

        /** Shows the install-or-open dialog if an ad's app waits for it: 0 none, 1 install, 2 open. */
        public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
            return 0;
        }
    }
}
