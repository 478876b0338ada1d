package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's sign-in task (com.alipay.sdk:alipaysdk-android is not served). Alipay sign-in is a
 * service that is not rebuilt: {@link #authV2} answers as the SDK does when the Alipay app is absent and no sign-in
 * takes place, with the result map of the SDK's documented keys and the status for a failed sign-in (4000).
 */
public class AuthTask {
    private static final String STATUS_FAILED = "4000";

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Returns the sign-in's result map (resultStatus, memo, result). */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_FAILED);
        result.put("memo", "Alipay is not available on this device");
        result.put("result", "");
        return result;
    }
}
