package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK's concrete self-rendered ad (see NativeResponse): the stand-in has no video to fetch. */
public class XAdNativeResponse extends NativeResponse {
    XAdNativeResponse(String slotId) {
        super(slotId);
    }

    public void preloadVideoMaterial() {
    }
}
