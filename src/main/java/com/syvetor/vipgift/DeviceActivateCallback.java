package com.syvetor.vipgift;

/** The launch screen's answer to the device activation. */
public interface DeviceActivateCallback {
    void onSuccess();

    void onFail();
}
