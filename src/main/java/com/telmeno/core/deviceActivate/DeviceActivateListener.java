package com.telmeno.core.deviceActivate;

/** Gets the activation's answer, on the main thread. */
public interface DeviceActivateListener {
    void onResult(DeviceActivateBean deviceActivateBean);
}
