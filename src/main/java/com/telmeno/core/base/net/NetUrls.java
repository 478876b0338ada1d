package com.telmeno.core.base.net;

import com.syvetor.business.net.NetConfig;

import unnamed.AdDebugSwitch;
import unnamed.AppConfigKeys;

/**
 * The core's server hosts: the app's server under its test/production switch, as the app's own requests choose it
 * (NetRequestParams.getBaseUrl): with the debug switch on, the server picked in the debug menu, else the app's base
 * URL setting.
 */
public final class NetUrls {

    private NetUrls() {
    }

    public static String getHost() {
        if (AdDebugSwitch.isEnabled()) {
            String selected = NetConfig.getInstance().getSelectedUrl();
            if (!selected.isEmpty()) {
                return selected;
            }
        }
        return AppConfigKeys.settingQUpper;
    }

    public static String getBidHost() {
        return getHost();
    }

    public static String getDataHost() {
        return getHost();
    }

    public static String buildUrl(String host, String service, String path) {
        return host + service + path;
    }
}
