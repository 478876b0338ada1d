package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import java.util.Map;

/**
 * Stand-in for the SensorsData SDK's auto-track hooks (the SDK is not served). The vendor's build plugin puts these
 * calls right after a click, a dialog button or a page load, which the caller has already done. The stand-in tracks
 * only what the app configures through {@link SAConfigOptions} (its start and end), so these hooks record nothing.
 */
public class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void loadUrl2(WebView webView, String url) {
    }

    public static void loadUrl2(WebView webView, String url, Map<String, String> additionalHttpHeaders) {
    }

    public static void postUrl2(WebView webView, String url, byte[] postData) {
    }
}
