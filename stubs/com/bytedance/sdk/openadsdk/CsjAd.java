// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by the registry): what every ad it
// fills holds (the slot it was built from, a request id of its own) and the plain views it draws with.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import standin.AdStandIn;

abstract class CsjAd {
    /** What a click on the stand-in's ads opens: a landing page, not an app download (4). */
    static final int LANDING_PAGE = 3;

    final Context context;
    final AdSlot slot;
    private final String requestId = UUID.randomUUID().toString();

    CsjAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", requestId);
        info.put("code_id", slot.codeId);
        return info;
    }

    /** Taken for an app download, which the stand-in's ads never start. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** Runs an SDK callback on the main thread, as the SDK calls back. */
    static void post(Runnable callback) {
        AdStandIn.post(callback);
    }

    /** A plain ad view of a colour: a click on it is the ad's click, its first child a close (or skip) button. */
    static FrameLayout adView(Context context, int color, View.OnClickListener click, View.OnClickListener close) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(color);
        view.setOnClickListener(click);
        View button = new View(context);
        button.setBackgroundColor(0xFFCCCCCC);
        button.setOnClickListener(close);
        view.addView(button, new FrameLayout.LayoutParams(120, 60));
        return view;
    }

    static int px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
