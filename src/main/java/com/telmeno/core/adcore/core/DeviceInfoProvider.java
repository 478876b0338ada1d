package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/** Supplies the app's description of the device, which the core sends with its activation. */
public interface DeviceInfoProvider {
    JSONObject getDeviceInfo();
}
